/*
 * Hosts the station, line and transfer bus queries as three tabs of one TabHost, each tab driven
 * by a panel object that shares one BusDataHelper. Every tab change made here goes through
 * switchTab, which shows one layout, sets the matching shown flag and refreshes that panel. Those
 * flags then steer onResume, horizontal swipes and the back key. Layout button handlers pass
 * straight through to the panels. Clicking the ad opens its URL and sends an encrypted statistics
 * request on a background thread.
 */
package xxt.com.cn.ui.bus;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

import util.security.crypto.codec.impl.CryptoHelper;
import util.security.crypto.codec.impl.TextCodec;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;
import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.service.StatsHelper;
import xxt.com.cn.service.ad.AdProvider;
import xxt.com.cn.ui.AppInitializer;

public class RealBusMain extends BasicActivity {
	private LinearLayout lineLayout, stationLayout, transferLayout;
	/**
	 * switchTab leaves at most one of these true; all stay false until switchTab first runs.
	 */
	boolean lineTabShown = false, stationTabShown = false;
	private boolean transferTabShown = false;
	private ListView lineList, stationList, transferList;

	private LineQueryPanel lineView;
	private StationQueryPanel stationView;
	private TransferQueryPanel transferView;
	private TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.real_bus_main);

		lineLayout = (LinearLayout) findViewById(R.id.line_relativelayout);
		stationLayout = (LinearLayout) findViewById(R.id.station_reativelayout);
		transferLayout = (LinearLayout) findViewById(R.id.transfer_reativelayout);
		busDb = new BusDataHelper(this);
		// TabHost.setup needs a LocalActivityManager, which is given the saved state here.
		LocalActivityManager mLocalActivityManager = new LocalActivityManager(
				this, true);
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup(mLocalActivityManager);
		// TabHost index 0 is the station tab, 1 the line tab and 2 the transfer tab; switchTab
		// numbers them differently: 1 line, 2 station, 3 transfer.
		tabHost.addTab(tabHost
				.newTabSpec("站点查询")
				.setIndicator(
						createTabIndicator(
								R.drawable.main_bus_manager_3, "站点查询"))
				.setContent(R.id.station_reativelayout));
		tabHost.addTab(tabHost
				.newTabSpec("线路查询")
				.setIndicator(
						createTabIndicator(
								R.drawable.main_bus_manager_1, "线路查询"))
				.setContent(R.id.line_relativelayout));
		tabHost.addTab(tabHost
				.newTabSpec("换乘查询")
				.setIndicator(
						createTabIndicator(
								R.drawable.main_bus_manager_4, "换乘查询"))
				.setContent(R.id.transfer_reativelayout));
		tabHost.setOnTabChangedListener(tabChangeListener);
		statsHelper = new StatsHelper(this);
		adProvider = new AdProvider();
		lineView = new LineQueryPanel(RealBusMain.this, busDb);
		stationView = new StationQueryPanel(RealBusMain.this, busDb);
		transferView = new TransferQueryPanel(RealBusMain.this, loadingDialog, busDb, tabHost);
		// Starts on the line tab.
		tabHost.setCurrentTab(1);
		lineList = (ListView) findViewById(R.id.line_listview);
		stationList = (ListView) findViewById(R.id.station_listview);
		transferList = (ListView) findViewById(R.id.transfer_datalist);
		// The three result lists share one touch listener, so swipes made over a list can also
		// change tabs.
		lineList.setOnTouchListener(touchListener);
		stationList.setOnTouchListener(touchListener);
		transferList.setOnTouchListener(touchListener);
		lineView.refresh();

	}

	@Override
	protected void onDestroy() {
		// The database is closed before the superclass teardown and then nulled.
		if (busDb != null) {
			busDb.close();
			busDb = null;
		}
		super.onDestroy();
	}

	private View.OnTouchListener touchListener = new SwipeTouchListener(this);
	/**
	 * X position of the last ACTION_DOWN; handleSwipe measures the swipe against it.
	 */
	int lastTouchX;

	private TabHost.OnTabChangeListener tabChangeListener = new QueryTabChangeListener(this);
	private BusDataHelper busDb;
	private StatsHelper statsHelper;
	private AdProvider adProvider;

	private void switchTab(int tabIndex) {
		switch (tabIndex) {
		case 1:
			lineLayout.setVisibility(View.VISIBLE);
			stationLayout.setVisibility(View.GONE);
			transferLayout.setVisibility(View.GONE);
			lineTabShown = true;
			stationTabShown = false;
			transferTabShown = false;
			lineView.refresh();
			break;
		case 2:
			lineLayout.setVisibility(View.GONE);
			stationLayout.setVisibility(View.VISIBLE);
			transferLayout.setVisibility(View.GONE);
			lineTabShown = false;
			stationTabShown = true;
			transferTabShown = false;
			stationView.refresh();
			break;
		case 3:
			lineLayout.setVisibility(View.GONE);
			stationLayout.setVisibility(View.GONE);
			transferLayout.setVisibility(View.VISIBLE);
			lineTabShown = false;
			stationTabShown = false;
			transferTabShown = true;
			transferView.refresh();
			break;
		}
	}

	/**
	 * Package-level bridges that let the helper listener classes call these private methods.
	 */
	static boolean swipe(RealBusMain main, int currentX) {
		return main.handleSwipe(currentX);
	}

	static void showTab(RealBusMain main, int tabIndex) {
		main.switchTab(tabIndex);
	}

	/**
	 * The station tab's right button and the transfer tab's left button both lead back to the line
	 * tab.
	 */
	public void stationRightClick(View v) {
		tabHost.setCurrentTab(1);
		switchTab(1);
	}

	public void transferLeftClick(View v) {
		tabHost.setCurrentTab(1);
		switchTab(1);
	}

	/**
	 * Opens the ad first, then posts the statistic on its own thread. A failure there is only
	 * printed and does not affect the opened page.
	 */
	public void clickAd(View view) {
		String url = adProvider.getAdUrl();
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
		System.currentTimeMillis();
		long currentTimeMillis = System.currentTimeMillis();
		Date dt = new Date(currentTimeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The formatted click time is sent as the value of the actionTime parameter.
		final String ts = sdf.format(dt);
		// The request runs off the main thread, since Android does not allow network calls there.
		new Thread() {
			@Override
			public void run() {
				try {
					postAdStat("action", "actionTime", ts);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private int postAdStat(String type, String timeType, String action)
			throws Exception {
		// With the arguments used by clickAd, the query becomes ?type=action&actionTime=<time>
		// followed by fixed account and device fields.
		StringBuilder requestUrl = new StringBuilder(SettingsStore.getServerUrl() + "Ad");

		requestUrl.append("?type=" + type);

		requestUrl.append("&" + timeType + "=" + action);
		requestUrl.append("&username=android");
		requestUrl.append("&password=PASSWORD_PLACEHOLDER");
		requestUrl.append("&devType=0");
		requestUrl.append("&IMSI=" + AppInitializer.getImsi());
		requestUrl.append("&devNumber=" + AppInitializer.getDeviceNumber());
		requestUrl.append("&version=" + String.valueOf(AppInitializer.getVersion()));
		String url = requestUrl.toString();
		CryptoHelper crypt = new CryptoHelper();
		new TextCodec();
		Logger.print("[url]" + url.substring(0, url.indexOf('?')));
		int paramDex = url.indexOf('?');
		String reqParam = new String();
		// The query string is sent encrypted in the request body
		if (paramDex != -1) {
			// Everything after '?' is encrypted with the app key and text-encoded, and the URL is
			// cut back to its path.
			String reqTempStr = url.substring(paramDex + 1);
			url = url.substring(0, paramDex);
			byte[] tempBuf = crypt.encrypt(reqTempStr.getBytes(),
					AppInitializer.getCryptKey());
			reqParam = TextCodec.encode(tempBuf);
			Logger.print("[reqParam] >>> " + reqParam);
		}
		Logger.print("[URL]" + url);
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		// Connection and read timeouts are both 25 seconds.
		HttpConnectionParams.setConnectionTimeout(httpParams, 25000);
		HttpConnectionParams.setSoTimeout(httpParams, 25000);

		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(new StringEntity(reqParam));
		HttpResponse httpResponse = httpClient.execute(httpPost);
		// A non-200 status skips reading the body.
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			InputStream inputStream = httpResponse.getEntity().getContent();
			byte[] buf = new byte[1024];
			int len = -1;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Reads the body in 1 KB chunks until the stream returns -1.
			len = inputStream.read(buf);
			while (len != -1) {
				bos.write(buf, 0, len);
				len = inputStream.read(buf);
			}
			inputStream.close();
			byte[] resultBuffer = bos.toByteArray();
			String recvResult = new String(resultBuffer, "utf-8");
			Logger.print("[Result-length] >>> " + resultBuffer.length
					+ " [Result] <<< " + recvResult);
			// The reply goes through the reverse steps: text decoding, then decryption, then
			// parsing as JSON. A reply that is not valid JSON throws, and the thread in clickAd
			// catches and prints it.
			resultBuffer = TextCodec.decode(recvResult);
			resultBuffer = crypt.decrypt(resultBuffer, AppInitializer.getCryptKey());
			String retStr = new String(resultBuffer, "utf-8");
			Logger.print("广告统计：" + retStr);
			new JSONObject(retStr);
			// Both paths return -1, and clickAd does not use the value.
			return -1;
		}
		return -1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first leaves the transfer result page, then closes the activity
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// onInputPage false means transfer results are showing. Back resets them, shows the
			// input page and clears both endpoint choices instead of closing.
			if (!transferView.onInputPage) {
				transferView.resultPanel.reset();
				transferView.onInputPage = true;
				transferView.showInputPage();
				transferView.startChosen = false;
				transferView.endChosen = false;

			} else {
				finish();
			}
			// Back returns false after being handled. Every other key goes to the superclass.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a tab header with the icon as the image's background and the trimmed label.
	 */
	private View createTabIndicator(int id, String lable) {
		View v = LayoutInflater.from(this).inflate(R.layout.line_tab_indicator,
				null);
		ImageView iv = (ImageView) v.findViewById(R.id.line_tab_iv);
		iv.setBackgroundResource(id);
		TextView tv = (TextView) v.findViewById(R.id.line_tab_tv);
		tv.setText(lable.trim());
		return v;
	}

	private boolean handleSwipe(int currentX) {

		// A move of more than 100 px counts as a swipe. For example, down at 50 and up at 200 is
		// +150, a right swipe: from the line tab it goes to station, and from the transfer input
		// page to line. A left swipe goes from line to transfer, and from station to line. Each
		// switchTab changes the flags, so the second check in a branch never fires after the first
		// one has.
		if (currentX - RealBusMain.this.lastTouchX > 100) {
			if (lineTabShown) {
				switchTab(2);
				tabHost.setCurrentTab(0);
			}
			if (transferTabShown && transferView.onInputPage) {
				switchTab(1);
				tabHost.setCurrentTab(1);
			}
		} else if (currentX - RealBusMain.this.lastTouchX < -100) {
			if (lineTabShown) {
				switchTab(3);
				tabHost.setCurrentTab(2);
			}
			if (stationTabShown) {
				switchTab(1);
				tabHost.setCurrentTab(1);

			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Handles swipes on the activity's own background; it always returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (MotionEvent.ACTION_DOWN == event.getAction()) {
			lastTouchX = (int) event.getX();
		}
		if (MotionEvent.ACTION_UP == event.getAction()) {
			handleSwipe((int) event.getX());
		}
		return false;
	}

	public void submitStation(View view) {
		this.stationView.submitStation();
	}

	public void stationAroundSearch(View view) {
		this.stationView.stationAroundSearch();
	}

	/**
	 * The line tab's right button opens transfer, and its left button opens station.
	 */
	public void lineRightClick(View view) {
		tabHost.setCurrentTab(2);
		switchTab(3);

	}

	public void lineLeftClick(View view) {
		tabHost.setCurrentTab(0);
		switchTab(2);

	}

	public void submitLine(View view) {
		lineView.submit();
	}

	public void lineAroundSearch(View view) {
		this.lineView.lineAroundSearch();
	}

	public void busLineClear(View view) {
		this.lineView.busLineClear();
	}

	public void busStationClear(View view) {
		this.stationView.busStationClear();
	}

	public void busTransferClear(View view) {
		this.transferView.busTransferClear();
	}

	public void exchangeStation(View view) {
		this.transferView.exchangeStation();
	}

	public void submitTransfer(View view) {
		this.transferView.submitTransfer();
	}

	@Override
	public void onResume() {
		// Refreshes only the visible panel, and none if switchTab has not yet run.
		if (lineTabShown) {
			lineView.refresh();
		} else if (stationTabShown) {
			stationView.refresh();
		} else if (transferTabShown) {
			transferView.refresh();
		}
		super.onResume();
	}
}
