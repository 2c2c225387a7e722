/*
 * Shows the bus transfer plans between two points passed in the launching intent and lets the user
 * open one, mark the route as a favourite or share it. onCreate reads the endpoints, builds a
 * route key and coordinate string, binds the result list, starts the query through BusQueryHelper,
 * then opens both local stores and checks the favourite state. The results list is the shared
 * state: the adapter is built over it, and the query helper is later asked for the line sections
 * of a tapped row by position. Both stores must exist before the favourite check or the favourite
 * button is used, and they are closed in onDestroy.
 */
package xxt.com.cn.ui.bus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.basic.db.FavorStore;
import xxt.com.cn.model.FavoriteRecord;
import xxt.com.cn.model.HistoryRecord;
import xxt.com.cn.query.BusQueryHelper;
import xxt.com.cn.query.BusQueryListener;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.ui.share.ShareByWeibo;
import xxt.com.cn.util.NetworkChecker;

public class RealtimeBusTransfer extends BasicActivity implements AdapterView.OnItemClickListener{
	TextView depictView;
	private ListView resultList;
	private TextView startView, endView;
	
	private String startName, endName, startX, startY, endX, endY;
	private Drawable selectorDrawable;
	/**
	 * Row maps shown in the result list; the adapter in initList wraps this same list object, so
	 * rows added to it show up once the adapter is notified.
	 */
	List results = new ArrayList();
	private BusQueryListener queryListener = new BusQueryListenerImpl(this);
	BusQueryHelper busQuery;
	QueryCallback queryCallback = new BusQueryCallbackImpl(this);
	private ImageButton favButton;
	/**
	 * Set once in onCreate and used as the lookup key and payload for both the favourite store and
	 * the history store.
	 */
	private String routeKey, routeCoords;
	MessageDialog routeDialog;
	private SimpleAdapter resultAdapter;
	private BusDataHelper historyDb;
	private FavorStore favoriteDb;
	
	
	/**
	 * Compares each stored favourite name with routeKey, setting the button image and writing a
	 * history entry as it goes; a match writes flag "1" and stops the loop, and with no favourites
	 * at all a single entry with flag "0" is written.
	 */
	private void checkFavorite(){
		List records = favoriteDb.getFavorites(13);
		if(records == null || records.size() == 0){
			recordHistory("0");
			return;
		}
		for(FavoriteRecord rec : (List<FavoriteRecord>) records){
			if(rec.getName().equals(routeKey)){
				favButton.setBackgroundResource(R.drawable.fav_add_focus);
				recordHistory("1");
				break;
			}else{
				favButton.setBackgroundResource(R.drawable.fav_add_normal);
				recordHistory("0");
			}
		}
	}
	
	/**
	 * Adds the route to history with the given favourite flag; a return code of 2 means history is
	 * full, and a short toast asks the user to delete entries.
	 */
	private void recordHistory(String status){
		int code = historyDb.addHistory(12, routeKey, status, routeCoords);
		if(code==2){
			Toast.makeText(this,"历史记录已满,请删除", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Binds each row map's "lefttitle", "description" and "timedistance" values to the matching
	 * views of the row layout.
	 */
	final void initList(){
        resultAdapter = new SimpleAdapter(this, results, R.layout.bus_transferresult, new String[]{
        		"lefttitle","description","timedistance"}, 
        		new int[]{R.id.lefttitle, R.id.description, R.id.timedistance});
        resultAdapter.notifyDataSetChanged(); 
        resultList.setAdapter(resultAdapter);
        
        resultList.setSelector(selectorDrawable);
        // A zero cache colour hint keeps the list background from being painted over with a solid
        // colour while scrolling.
        resultList.setCacheColorHint(0);        
        resultList.setOnItemClickListener(this);
	}
	
	/**
	 * Saves the route as a favourite with a station-count label; a result of 0 means it was added,
	 * so the matching history entry, if any, is flagged "1", while 1 means it was already stored
	 * and any other value is treated as failure.
	 */
	public void BusTransferFavClick(View view){
		com.umeng.a.a_2.a(this, "12013");
		String stationCount = "共有"+busQuery.getStationCount()+"站";
		
		String routeKey = this.routeKey;
		int isexistFav = favoriteDb.addFavorite(13, routeKey, stationCount, "" , routeCoords);
		if(isexistFav == 0){
			showLoadingMessage("新增收藏记录");
			favButton.setBackgroundResource(R.drawable.fav_add_focus);
			HistoryRecord record = historyDb.findHistory(12, this.routeKey);
			if(record != null){
				historyDb.updateFlag(record.getId(), "1");
			}
		}else if(isexistFav == 1){
			showLoadingMessage("收藏记录已存在...");
			favButton.setBackgroundResource(R.drawable.fav_add_focus);
		}else{
			showLoadingMessage("操作失败，请查看日志");
			favButton.setBackgroundResource(R.drawable.fav_add_normal);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_transfer);
		
		startView = (TextView)findViewById(R.id.busstart_realtimebustransfer);
		endView = (TextView)findViewById(R.id.busend_realtimebustransfer);
		depictView = (TextView)findViewById(R.id.bustrasferresult_realtimebustransfer);
		resultList = (ListView)findViewById(R.id.buslist_realtimesg);
		selectorDrawable = getResources().getDrawable(R.drawable.ic_list_bg);
		favButton = (ImageButton)findViewById(R.id.favbusimg_realtimebustransfer);
		
		startName = getExtra("start");
		endName = getExtra("end");
		startX = getExtra("startX");
		startY = getExtra("startY");
		
		endX = getExtra("endX");
		endY = getExtra("endY");
		// For example start "A", end "B" and coordinates 1,2 and 3,4 give routeKey "A--B" and
		// routeCoords "1,2;3,4".
		routeKey = startName+"--"+endName;
		routeCoords = startX+","+startY+";"+endX+","+endY;
		startView.setText(startName);
		endView.setText(endName);
		
		initList();
		
		/*dialog shown when no transfer plan is found*/
		routeDialog = new MessageDialog(this, "提示信息","抱歉，没有公交换乘方案。");
		routeDialog.setNeutralButton("关闭窗口", new DialogCloseListener(this));
		busQuery = new BusQueryHelper(this, queryListener);
		
		// A query already in progress only gets a waiting message; otherwise the endpoints are
		// passed as "x,y" strings before the query starts.
		if(busQuery.isQuerying()){
			showLoadingMessage("正在查询中，请稍等...");
		}else{
			busQuery.setPoints(startX+","+startY,endX+","+endY);
			busQuery.query(queryCallback);
		}
		
		favoriteDb = new FavorStore(this);
		historyDb = new BusDataHelper(this);
		
		// Must run after both stores are created above, since it reads favourites and writes
		// history.
		this.checkFavorite();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Each store is closed and cleared only if it was opened, so a second call or an early
		// failure does nothing extra.
		if(this.favoriteDb!=null){
			this.favoriteDb.close();
			this.favoriteDb = null;
		}
		if(this.historyDb!=null){
			this.historyDb.close();
			this.historyDb = null;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		com.umeng.a.a_2.a(this, "12019");
		Intent resIntent = new Intent();
		// The plan number is 1-based, so the first row is sent as "1".
		resIntent.putExtra("serial", (position + 1) + "");
		// TransferDetail splits this text on ':' and reads the part after it, so each row's
		// "transDepict" value must contain a colon.
		resIntent.putExtra("transDepict", (String)((HashMap)results.get(position)).get("transDepict"));	
		resIntent.putParcelableArrayListExtra("lineSects", busQuery.getLineSects(position));
		resIntent.putExtra("title", routeKey);
		resIntent.setClass(this, TransferDetail.class);
		startActivity(resIntent);
	}
	
	public void shareOnWeibo(View view){
		com.umeng.a.a_2.a(this, "12014");
		// Sharing starts only when a network connection is present; otherwise the tap does
		// nothing.
		boolean isConnect = new NetworkChecker(this).isConnected();		
		if(isConnect){
			startActivityWithExtra(ShareByWeibo.class, "content", "分享[公交换乘]方案信息");
		}
	}
}
