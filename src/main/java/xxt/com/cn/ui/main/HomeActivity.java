/*
 * Builds the home screen: a pager of function grids with a page indicator, a WebView, an icon and
 * label, and a scrolling congestion banner, and starts NotificationService. onCreate sizes the
 * pager from the screen height, may start an ad loading thread, fills the pager, sets the banner
 * text and may show a GPS prompt. onResume starts refresh and sync threads, rebuilds the pager,
 * reapplies its size and grid spacing, and on early runs requests a launcher shortcut and
 * schedules a first-run task. The back key opens a reusable exit dialog, and exitApp stops the
 * service, finishes every registered activity and kills the process.
 */
package xxt.com.cn.ui.main;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.umeng.b.b_2;

import xxt.com.cn.R;
import xxt.com.cn.base.ui.vpi.CirclePageIndicator;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.request.DataRequest;
import xxt.com.cn.request.HomeRequest;
import xxt.com.cn.request.model.ResultItem;
import xxt.com.cn.ui.ActivityRegistry;
import xxt.com.cn.ui.AppInitializer;
import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.ui.notification.NotificationService;
import xxt.com.cn.ui.welcome.MarqueeTextView;
import xxt.com.cn.ui.welcome.Welcome;

/**
 * 程序主页面
 * 
 */
public class HomeActivity extends BasicActivity{
	/**
	 * 请求刷新标记
	 */
	public static boolean needRefresh = false;
	/**
	 * Static, so it can be set from outside this instance; onResume resets it to false after
	 * rebuilding the pager.
	 */
	MarqueeTextView marqueeView;
	WebView webView;
	MessageDialog dialog;
	
	DataRequest dataRequest;
	ResultItem resultItem;
	HomeRequest homeRequest;
	CheckBox dontShowCheckBox;
	/**
	 * Set in onCreate just before AdLoadThread starts, and only when a stored ad URL exists and
	 * the ad flag is "1".
	 */
	String adUrl;
	protected ImageView iconView;
	protected TextView labelView;
	HomeListener homeListener = new HomeListener(this);
	Handler handler6 = new HomeHandler(this);
	/**
	 * GridView、ViewPager对象
	 */
	private ViewPager viewPager;
	private HomeViewHelper pagerHelper;
	private CirclePageIndicator pageIndicator;
	private LocationManager locationManager;
	private boolean gpsEnabled;
	private Intent serviceIntent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		
		homeRequest = new HomeRequest(this);
		
		pagerHelper = new HomeViewHelper(HomeActivity.this);
		//viewPager初始化设置
		viewPager = pagerHelper.getViewPager();
		// Pager height is 70% of screen height, or 75% when the screen is exactly 800 px tall; for
		// example 1280 gives 896 and 800 gives 600. Width is always the full screen width.
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();
		double ratio=0.7;
		if(AppInitializer.getScreenHeight()==800)ratio=0.75;
		params.height=(int) (ratio*AppInitializer.getScreenHeight());
		params.width= AppInitializer.getScreenWidth();
		viewPager.setLayoutParams(params);
		//pageIndicator初始化设置
		pageIndicator = pagerHelper.getPageIndicator();
		pageIndicator.c(getResources().getColor(R.color.mainTitleColor));
		pageIndicator.b(getResources().getColor(R.color.mustFill));
		pageIndicator.a(getResources().getColor(R.color.black));
		//webView
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		
		iconView = (ImageView) findViewById(R.id.myIcon);
		labelView = (TextView) findViewById(R.id.myLabel);
		
		marqueeView = (MarqueeTextView) findViewById(R.id.congestionInfo);
		marqueeView.setOnClickListener(new CongestionClickListener(this,(byte) 0));
		String url = PrefStore.get("xxt.com.cn.ui.main.UrlMainAd");
		String adFlag = PrefStore.get("xxt.com.cn.ui.main.MainAdFlag");
		// The ad thread starts only when a non-empty URL is stored and the ad flag is exactly "1".
		if (!"".equals(url)&&!"".equals(adFlag)&&"1".equals(adFlag)) {
			// The stored URL is trimmed and gets the screen size appended; on a 480x800 screen the
			// suffix is "?type=android&height=800&width=480".
			adUrl=url.trim()+"?type=android&height="+AppInitializer.getScreenHeight()+"&width="+AppInitializer.getScreenWidth();
			new AdLoadThread(HomeActivity.this).start();
		}
		updatePager();
		String congestionInfo = PrefStore.get("xxt.com.cn.basic.CongestionInfo");
		// A null banner text is shown as a single space.
		if(congestionInfo==null){
			marqueeView.setText(" ");
		}else{
			marqueeView.setText(congestionInfo);
		}
		// Alpha 130 out of 255 makes the banner background roughly half transparent.
		marqueeView.getBackground().setAlpha(130);
		
		/*情况一：启动本应用后，用户开启GPS，则以后不再提示开启GPS；
		 *情况二：启动本应用后，用户未开启GPS，当用户进入公共交通界面时，如果还是没开启，
		 *      仍然提醒用户需要开启，但是要提供“避免再次弹出”的选项，以便用户根据个人需要
		 *      决定要不要避免再次弹出。
		 */
		locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
		// The GPS prompt appears only when all three hold: the launching intent set showDialog,
		// the GPS provider is off, and the GPSOpened preference is false.
		gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean showDialog = getIntent().getBooleanExtra("showDialog", false);
		if (showDialog && !gpsEnabled && !PrefStore.getBoolean("xxt.com.cn.gps.GPSOpened")) {
			dialog = new MessageDialog(HomeActivity.this,"提示信息","为了定位更准确，是否开启GPS？");
			LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
			View dialogView = inflater.inflate(R.layout.gps_check_box, null);
			dontShowCheckBox = (CheckBox) dialogView.findViewById(R.id.checkBox);
			dialog.setView(dialogView);
			dialog.setNegativeButton("跳过", new GpsSkipListener(this));
			dialog.setPositiveButton("设置", new GpsSettingsListener(this));
			dialog.show();
		}
		b_2.a();
		b_2.a(this);
		PrefStore.init(this);
		// The intent is kept in a field so exitApp can stop the same service.
		serviceIntent = new Intent(HomeActivity.this, NotificationService.class);
		startService(serviceIntent);
	}

	/**
	 * Sends the launcher's INSTALL_SHORTCUT broadcast for an icon that opens Welcome, with
	 * duplicate set to false. The ShortcutIcon preference written at the end makes onResume skip
	 * this call on later resumes.
	 */
	private void addShortcutIcon() {
		Intent shortcutIntent = new Intent();
		shortcutIntent.setClass(HomeActivity.this, Welcome.class);
		shortcutIntent.setAction("android.intent.action.MAIN");
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,getString(R.string.app_name));
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		Parcelable iconRes = Intent.ShortcutIconResource.fromContext(
				HomeActivity.this, R.drawable.ic_launcher);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		sendBroadcast(intent);
		PrefStore.put("xxt.com.cn.ui.ShortcutIcon","icon");
	}

	/**
	 * 检查地址是否可访问（状态码非4xx、5xx）
	 */
	static boolean checkUrlReachable(String url) {
		boolean result=false;
		HttpClient http=new DefaultHttpClient();
		HttpParams httpParams = http.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		try{
			HttpHead request=new HttpHead(url);
			HttpResponse response=http.execute(request);
			String statuCode=String.valueOf(response.getStatusLine().getStatusCode());
			if(statuCode.startsWith("4") || statuCode.startsWith("5")){
				result=false;
			}else{
				result=true;
			}
		}catch(Exception e){}
		return result;		
	}

	/**
	 * A new adapter re-queries the visible functions each time, and the indicator is re-bound to
	 * the pager. With exactly one page the indicator is set to INVISIBLE, so it still keeps its
	 * space in the layout.
	 */
	private void updatePager(){
		HomePagerAdapter pagerAdpter = new HomePagerAdapter(HomeActivity.this);
		viewPager.setAdapter(pagerAdpter);
		viewPager.setCurrentItem(CirclePageIndicator.a);
		pageIndicator.setViewPager(viewPager);
		if(pagerAdpter.getCount()==1){
			pageIndicator.setVisibility(View.INVISIBLE);
		}else{
			pageIndicator.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * <p/>模块子页面跳转共同方法
	 * @param className 子页面类名
	 * @param type 跳转类型 typeKey
	 * @param key 跳转类型值
	 */
	protected final void startActivityWithExtra(String className,String type,String key){
		Intent intent = new Intent();
		try {
			intent.setClassName(getApplicationContext(), className);
			intent.putExtra(type, key);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public final HomeViewHelper getPagerHelper(){
		return pagerHelper;
	}
	/**
	 * The service is stopped and all activities are finished before killProcess, because nothing
	 * after that call runs.
	 */
	public final void exitApp(){
		stopService(serviceIntent);
		ActivityRegistry.finishAll();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	private MessageDialog exitDialog;
	private DialogListener exitListener = new ExitListener(this);
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the first key-down of a back press is handled, since repeats have a repeat count
		// above 0. The dialog is built once and then shown again on later presses.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0){
			if(exitDialog==null){
				String title = getResources().getString(R.string.double_kill_message_title);
				String msg = getResources().getString(R.string.double_kill_message);
				String killString = getResources().getString(R.string.double_kill);
				String cancelString = getResources().getString(R.string.double_cancel);
				exitDialog = new MessageDialog(this, title, msg);
				exitDialog.prepare();
				exitDialog.setPositiveButton(killString, exitListener);
				// Cancel uses the dialog's own closeListener; the positive button goes through
				// ExitListener.
				exitDialog.setNegativeButton(cancelString, exitDialog.closeListener);
			}
			exitDialog.show();
		}
		return false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts a new refresh thread and a new sync thread.
		new RefreshThread(HomeActivity.this).start();
		new SyncThread(HomeActivity.this).start();
		// Both branches rebuild the pager, so the flag only matters in that it is reset here.
		if(needRefresh){
			updatePager();
			needRefresh = false;
		}else{
			updatePager();
		}
		// These are the same size rules as in onCreate, applied again on every resume.
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();
		double ratio=0.7;
		if(AppInitializer.getScreenHeight()==800)ratio=0.75;
		params.width= AppInitializer.getScreenWidth();
		params.height=(int) (ratio*AppInitializer.getScreenHeight());
		viewPager.setLayoutParams(params);
		// Grid spacing is one seventh of the screen width; 480 px gives 68 px.
		int horizontal = AppInitializer.getScreenWidth()/7;
		pagerHelper.getGridView().setHorizontalSpacing(horizontal);
		String firstTimeFlag = PrefStore.get("xxt.com.cn.ui.FirstTimeFlag");
		String shortHomeIcon = PrefStore.get("xxt.com.cn.ui.ShortcutIcon");
		// This repeats on each resume until addShortcutIcon has stored the ShortcutIcon value.
		if("".equals(shortHomeIcon)){
			//创建应用图标快捷键
			addShortcutIcon();
		}
		if("".equals(firstTimeFlag)){
			// FirstTimeTask runs 3 seconds later, and keeps being scheduled until
			// DisclaimerActivity stores the FirstTimeFlag.
			handler.postDelayed(new FirstTimeTask(this),3000);
		}
	}
}
