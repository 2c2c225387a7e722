/*
 * Lists the user's saved favorites from FavorStore, lets the user narrow them by type, and opens a
 * chosen record in the screen that matches its type. The favorites list and filterType are shared
 * state. Each filter button replaces the list with a fresh query, records the type and asks the
 * adapter to redraw, and refreshFavorites repeats the query for the stored type. openFavorite
 * turns a record's name, coords, details and extra strings into intent extras and then finishes
 * this activity. onDestroy closes both database helpers and drops their references.
 */
package xxt.com.cn.ui.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.basic.db.FavorStore;
import xxt.com.cn.ui.bus.RealtimeBusLine;
import xxt.com.cn.ui.bus.RealtimeBusStation;
import xxt.com.cn.ui.bus.RealtimeBusTransfer;
import xxt.com.cn.ui.park.ListViewItem;
import xxt.com.cn.ui.park.ParkFavorDetial;
import xxt.com.cn.ui.waterbus.RealtimeWaterBusLine;
import xxt.com.cn.ui.waterbus.RealtimeWaterBusStation;
import xxt.com.cn.ui.waterbus.RealtimeWaterBusTransfer;

public class Favorite extends BasicActivity {
	/**
	 * Toggled by editFavorites; set to true in onCreate.
	 */
	boolean editing;
	FavorStore favoriteDb;
	List favorites;
	BusDataHelper database;
	private FavoritesAdapter favoritesAdapter;
	private ListView listView;
	private TextView filterLabel;
	/**
	 * 0 means no filter. Otherwise it holds one of the type codes 11 to 16 or 31 that the search
	 * methods load.
	 */
	private int filterType;
	private Button editButton;

	/**
	 * Pairs keys and values by index. Surplus keys are skipped and surplus values ignored, so keys
	 * {"a","b"} with values {"x"} adds only a=x.
	 */
	@Override
	public final void startActivityWithArrays(Class clazz,
			String[] keys, String[] values) {
		Intent intent = new Intent(this, clazz);
		for (int i = 0; i < keys.length; i++) {
			if ((i < values.length)) {
				intent.putExtra(keys[i], values[i]);
			}
		}
		startActivity(intent);
	}

	/**
	 * Types other than the seven handled fall through with nothing started and the activity left
	 * open.
	 */
	public final void openFavorite(FavoriteRecord favoriteRecord) {
		switch (favoriteRecord.getType()) {
		case 11:
			startActivityWithArrays(RealtimeBusLine.class,
					new String[] { "LineName" },
					new String[] { favoriteRecord.getName() });
			finish();
			break;
		case 12:
			startActivityWithArrays(RealtimeBusStation.class,
					new String[] { "stationName" },
					new String[] { favoriteRecord.getName() });
			finish();
			break;
		case 13:
			// The name is split at "--" and coords as "x,y;x,y". For "A--B" and "1,2;3,4", this
			// gives start A at (1,2) and end B at (3,4). A record lacking either part throws
			// ArrayIndexOutOfBoundsException.
			String[] names = favoriteRecord.getName().split("--");
			String[] coords = favoriteRecord.getCoords().split(";");
			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("start", names[0]);
			hash.put("startX", coords[0].split(",")[0]);
			hash.put("startY", coords[0].split(",")[1]);
			hash.put("end", names[1]);
			hash.put("endX", coords[1].split(",")[0]);
			hash.put("endY", coords[1].split(",")[1]);
			startActivityWithHashtable(RealtimeBusTransfer.class, hash);
			finish();
			break;
		case 14:
			startActivityWithArrays(RealtimeWaterBusLine.class,
					new String[] { "LineName" },
					new String[] { favoriteRecord.getName() });
			finish();
			break;
		case 15:
			startActivityWithArrays(RealtimeWaterBusStation.class,
					new String[] { "stationName" },
					new String[] { favoriteRecord.getName() });
			finish();
			break;
		case 16:
			// Same parsing as type 13, sent to the water bus transfer screen instead.
			String[] names2 = favoriteRecord.getName().split("--");
			String[] coords2 = favoriteRecord.getCoords().split(";");
			Hashtable<String, String> hash2 = new Hashtable<String, String>();
			hash2.put("start", names2[0]);
			hash2.put("startX", coords2[0].split(",")[0]);
			hash2.put("startY", coords2[0].split(",")[1]);
			hash2.put("end", names2[1]);
			hash2.put("endX", coords2[1].split(",")[0]);
			hash2.put("endY", coords2[1].split(",")[1]);
			startActivityWithHashtable(RealtimeWaterBusTransfer.class, hash2);
			finish();
			break;
		case 31:// 停车场
			String name = favoriteRecord.getName();
			// Details must hold at least four "--" parts, in the order address, fee standard,
			// phone, stop type. The spare-spaces count comes from extra.
			String[] split = favoriteRecord.getDetails().split("--");
			String address = split[0];
			String feeStandard = split[1];
			String tel = split[2];
			String stopType = split[3];
			String count = favoriteRecord.getExtra();
			// The first two ";" parts of coords are taken as longitude and then latitude. A third
			// part, used only when there are exactly three, becomes the fee key.
			String[] coords4 = favoriteRecord.getCoords().split(";");
			String longitude = favoriteRecord.getCoords().split(";")[0];
			String latitude = favoriteRecord.getCoords().split(";")[1];

			ListViewItem listViewItem = new ListViewItem();
			listViewItem.setStopName(name);
			listViewItem.setSpacesLeft(count);
			listViewItem.setAddress(address);
			listViewItem.setFeeStandard(feeStandard);
			listViewItem.setStopType(stopType);
			listViewItem.setTel(tel);
			listViewItem.setLocation(longitude, latitude);
			if (coords4.length == 3)
				listViewItem.setFeeKey(coords4[2]);

			Intent intent3 = new Intent(this, ParkFavorDetial.class);
			intent3.putExtra("listItem", listViewItem); 
			startActivity(intent3);
			finish();
			break;
		}
	}

	/**
	 * Flips editing, sets the button label to match and asks the adapter to redraw. The label
	 * reads 编辑 while editing is true and 完成 otherwise.
	 */
	public void editFavorites(View v) {
		editing = !editing;
		if (editing == true) {
			editButton.setText("编辑");
		} else {
			editButton.setText("完成");
		}
		favoritesAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorit);
		com.umeng.a.a_2.a(this, "112");
		this.editing = true;
		this.filterType = 0;
		this.favoriteDb = new FavorStore(this);
		this.database = new BusDataHelper(this);
		this.favorites = this.favoriteDb.getFavorites();
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		this.filterLabel = ((TextView) findViewById(R.id.listview_item));
		this.editButton = ((Button) findViewById(R.id.favorite_edit_button));
		this.favoritesAdapter = new FavoritesAdapter(this, this);
		this.listView = ((ListView) findViewById(R.id.favorit_list));
		this.listView.setAdapter(this.favoritesAdapter);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (intent != null && extras != null) {
			// When other extras are present, flag must be a decimal string; a missing flag makes
			// Integer.valueOf throw NumberFormatException. Flags 21, 22 and 24 return before
			// searchAllInfo, so no full list is loaded for them.
			int bundFalg = Integer.valueOf(extras.getString("flag"));
			if (bundFalg == 22 || bundFalg == 21 || bundFalg == 24) {
				return;
			}
		}
		searchAllInfo(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.favoriteDb != null) {
			this.favoriteDb.close();
			this.favoriteDb = null;
		}
		if (this.favorites != null) {
			this.favorites.clear();
		}
		if (this.database != null) {
			this.database.close();
			this.database = null;
		}
	}

	/**
	 * Re-runs the query for the current filter, treating 0 as all records, and leaves the label
	 * unchanged.
	 */
	public void refreshFavorites(View v) {
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		if (this.filterType == 0) {
			this.favorites = this.favoriteDb.getFavorites();
		} else {
			this.favorites = this.favoriteDb.getFavorites(this.filterType);
		}
		this.favoritesAdapter.notifyDataSetChanged();
	}

	/**
	 * Each search method follows this pattern: clear the old list, load the records for one type
	 * code, store that code in filterType so refreshFavorites repeats it, set the label and
	 * redraw.
	 */
	public void searchAllInfo(View v) {
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		this.favorites = this.favoriteDb.getFavorites();
		this.filterType = 0;
		this.filterLabel.setText("全部");
		this.favoritesAdapter.notifyDataSetChanged();
	}

	/**
	 * Type 11, the code that openFavorite sends to RealtimeBusLine.
	 */
	public void searchBusLine(View v) {
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		this.favorites = this.favoriteDb.getFavorites(11);
		this.filterType = 11;
		this.filterLabel.setText("线路");
		this.favoritesAdapter.notifyDataSetChanged();
	}

	/**
	 * Type 12, opened in RealtimeBusStation.
	 */
	public void searchBusStation(View v) {
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		this.favorites = this.favoriteDb.getFavorites(12);
		this.filterType = 12;
		this.filterLabel.setText("站点");
		this.favoritesAdapter.notifyDataSetChanged();
	}

	/**
	 * Type 13, parsed as a start--end transfer by openFavorite.
	 */
	public void searchBusTransfer(View v) {
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		this.favorites = this.favoriteDb.getFavorites(13);
		this.filterType = 13;
		this.filterLabel.setText("换乘");
		this.favoritesAdapter.notifyDataSetChanged();
	}

	/**
	 * Type 31, parking records that carry the longer details string.
	 */
	public void searchPark(View v) {
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		this.favorites = this.favoriteDb.getFavorites(31);
		this.filterType = 31;
		this.filterLabel.setText("停车场");
		this.favoritesAdapter.notifyDataSetChanged();
	}

	/**
	 * Type 14, opened in RealtimeWaterBusLine.
	 */
	public void searchWaterLine(View v) {
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		this.favorites = this.favoriteDb.getFavorites(14);
		this.filterType = 14;
		this.filterLabel.setText("航线");
		this.favoritesAdapter.notifyDataSetChanged();

	}

	/**
	 * Type 15, opened in RealtimeWaterBusStation.
	 */
	public void searchWaterStation(View v) {
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		this.favorites = this.favoriteDb.getFavorites(15);
		this.filterType = 15;
		this.filterLabel.setText("码头");
		this.favoritesAdapter.notifyDataSetChanged();
	}

	/**
	 * Type 16, opened in RealtimeWaterBusTransfer.
	 */
	public void searchWaterTransfer(View v) {
		if (this.favorites != null && this.favorites.size() > 0)
			this.favorites.clear();
		this.favorites = this.favoriteDb.getFavorites(16);
		this.filterType = 16;
		this.filterLabel.setText("接驳");
		this.favoritesAdapter.notifyDataSetChanged();
	}

}
