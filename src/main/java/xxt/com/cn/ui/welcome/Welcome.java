package xxt.com.cn.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.service.EnvironmentInit;
import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.service.TicketHost;
import xxt.com.cn.service.WeatherUtil;
import xxt.com.cn.basic.storage.DatabaseHelper;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.AppInitializer;
import xxt.com.cn.ui.Logger;
import xxt.com.cn.ui.main.BackgroundLoader;
import xxt.com.cn.ui.main.HomeActivity;
import xxt.com.cn.util.NetworkChecker;

/**
 * 欢迎页面
 * 
 *
 */
public class Welcome extends Activity implements Runnable{
    /**
     * Startup screen. run() executes on the helper thread started in onResume and always ends by
     * opening HomeActivity.
     */
    TextView statusText;
    private FailureHandler failureHandler;
    private VersionHandler versionHandler;
    private LocalNetworkHandler localNetworkHandler;
    
    private String startFlag ="";
    
    
    private BackgroundLoader backgroundLoader;

    private Logger log = new Logger("[Welcome]");
    private Handler handler = new Handler();
    
    private WeatherUtil loginClient = new WeatherUtil(this);
	private TicketHost versionClient = new TicketHost(this);
	
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        com.umeng.a.a_2.a();
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(2130903271, null);
        
        backgroundLoader = new BackgroundLoader(this);
        Bitmap background = backgroundLoader.loadBackground();
        // The static flag records whether a custom background was loaded.
        if(background != null){
        	BackgroundLoader.hasBackground = true;
        	Drawable drawable = new BitmapDrawable(background);
        	layout.setBackgroundDrawable(drawable);
        }else{
        	BackgroundLoader.hasBackground = false;
        }

        setContentView( layout );
        
        // 屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size is stored for other screens, for example the width of Weather's trend chart.
        AppInitializer.setScreenSize(dm.widthPixels, dm.heightPixels);
                
        statusText = (TextView) findViewById(R.id.welcome_status);
        statusText.setText("正在检查本地网络....");
        failureHandler = new FailureHandler(this, loginClient);
        versionHandler = new VersionHandler(this, versionClient); 
        localNetworkHandler = new LocalNetworkHandler(this);

        // Null when the intent has no "flag" extra.
        startFlag = this.getIntent().getStringExtra("flag");
        return;
    }
    
    /**
     * 取得运营商类型
     */
    private String getOperatorCode() {
		
    	// Reads IMSI characters 3–4, the digits after the 3-digit country code, and maps them to a
    	// code. For example, "xxx00..." gives "3". A null IMSI, one shorter than 5 characters, or
    	// any unlisted pair gives "0".
    	TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
    	String imsi = tm.getSubscriberId();
    	if(imsi != null){
    		String type = "0";
    		try{
    			type = imsi.substring(3,5);	
    		}catch(StringIndexOutOfBoundsException e){
    			type = "0";
    		}
    		
    		if(type.equals("00") || type.equals("02") || type.equals("07")){
    			return "3";
    		}else if(type.equals("01") || type.equals("06")){
    			return "1";
    		}else  if(type.equals("03") || type.equals("05") ){
    			return "2";
    		}else  if(type.equals("20") ){
    			return "4";
    		}else{
    			return "0";
    		}
    	}else{
    		return "0";
    	}
    	
	}
    
    String pendingMessage = "";
    /**
     * Called from the helper thread, so the text is posted to the UI thread. The runnable reads
     * the field when it runs, so after quick successive calls it shows whichever message is
     * current then.
     */
    private void showStatus(String message){
        pendingMessage = message;
        handler.post( new Runnable(){
            public void run(){
                statusText.setText(pendingMessage);
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Each resume with network starts the background task, the report and a new run() thread
        // again.
        if(new NetworkChecker(this).isConnected()){
        	BackgroundTask task = new BackgroundTask(this);
            task.start();
            
            // 屏幕尺寸
            DisplayMetrics dm = new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(dm);
        	// 收集设备与应用信息
            ReportParams reportParams = new ReportParams();
            reportParams.channel = this.getChannelName();
        	reportParams.density = String.valueOf(dm.densityDpi); 
        	reportParams.deviceId = AppInitializer.getDeviceId();
        	reportParams.screenHeight = String.valueOf(dm.heightPixels);
        	reportParams.operator = getOperatorCode();
        	reportParams.deviceModel = android.os.Build.MODEL + "_" + android.os.Build.BRAND + "_" + android.os.Build.BOARD + "_"
					+ android.os.Build.DEVICE;
        	reportParams.osVersion = android.os.Build.VERSION.RELEASE;
        	
        	TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
        	String telNumber = manager.getLine1Number();
        	// A null line number is reported as "".
        	reportParams.phoneNumber = telNumber == null ? "" :telNumber;
        	reportParams.appVersion = this.getVersionName();
        	reportParams.screenWidth = String.valueOf(dm.widthPixels);
        	
        	ReportTask report = new ReportTask(reportParams);
        	report.start();
            
           Thread helper = new Thread(this);
           helper.start();
    
        }else{
            statusText.setText("本地网络不可用，请检查...");
            localNetworkHandler.handle();
        }
        log.trace();
    }

    /**
     * Result codes -4, -2, -1 and 0 go to failureHandler. -3 triggers a version check, and a
     * failure there goes to localNetworkHandler. Any other code has no handler. Whatever the
     * outcome, even on an exception or when the environment is not ready, finally runs initApp and
     * enterHome.
     */
    public void run(){
        showStatus("检查网络连接....");
        try{
        	EnvironmentInit clientInitializor = new EnvironmentInit(this);
        	clientInitializor.init();
    		if(clientInitializor.isReady()){
    			
	            showStatus("正在登录服务器....");
	            
	    	    String loginURL = SettingsStore.getUrl("login");
	    	    String city = PrefStore.get("xxt.com.cn.ui.WeatherCity");
	            loginClient.login(loginURL, city);
	            
	            switch(loginClient.getResult()){
		            case -4:{

		            	failureHandler.handle();
		            	break;
		            }
		            case -3:{
		            	// Both branches end in break, so -3 never falls through into -2.
		            	try {
		            		String versionURI = SettingsStore.getUrl("version");
	                    	versionClient.checkVersion(versionURI);
	                    	versionHandler.handle();
	                		break;
	                	}catch (Exception e) {
	    					log.error("版本更新接口调用异常", e);
	    					localNetworkHandler.handle();
	    					break;
	                	} 
	            	}
		            case -2:{
	
		            	failureHandler.handle();
		            	break;
		            }case -1:{
	
		            	failureHandler.handle();
		            	break;
		            }case 0:{

		            	failureHandler.handle();
		            	break;
		            }
	            }
	            
    		}
        }catch(Exception e){
        	// 加载相关初始化异常
        	log.error("密钥获取失败或数据库初始化异常", e);
        	
        	// Clears the weather values cached by Weather.showWeather, so the next Weather screen
        	// falls back to its default city.
        	PrefStore.put("xxt.com.cn.ui.WeatherCity", "");
			PrefStore.put("xxt.com.cn.ui.WeatherDay", "");
			PrefStore.put("xxt.com.cn.ui.WeatherNight", "");
			PrefStore.put("xxt.com.cn.ui.WeatherDayIcon", "");
			PrefStore.put("xxt.com.cn.ui.WeatherNightIcon", "");
			PrefStore.put("xxt.com.cn.ui.WeatherTemp", "");
        	
        }finally{
        	initApp();
        	try {
        		enterHome();
        	} catch (PackageManager.NameNotFoundException e) {
        		e.printStackTrace();
        	}
        }
    }
    
    private String getVersionName(){
	    String versionCode = "";
	    PackageManager pm = this.getPackageManager();
	    try {
	      PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
	      versionCode = pi.versionName;
	      
	    } catch (PackageManager.NameNotFoundException e) {
	      e.printStackTrace();
	    }
	    
	  return versionCode;
    }
    
    private String getChannelName(){
	    String channelName = "";
	    ApplicationInfo info;
		try {
			info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			channelName = info.metaData.get("UMENG_CHANNEL").toString();
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
	    
	    if(channelName == null)
	    	channelName = "";
	    
	  return channelName;
    }
    
    
    /**
     * 初始化相关数据
     */
    private void initApp(){
        
    	// 数据库初始化
    	new DatabaseHelper(this).close();
    	
        showStatus("页面初始化....");
        try {
			// Runs on the helper thread, so the UI keeps showing the status for at least 2
			// seconds.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			log.error("", e);
		}
    	// 属性数据初始化
    	PrefStore.init(this);
    }
    
    
    /**
     * 进入主页面
     * @throws NameNotFoundException 
     */
    private void enterHome() throws PackageManager.NameNotFoundException {
    	// Runs on the helper thread. overridePendingTransition is called right after finish so the
    	// fade applies to this transition.
    	showStatus("正在进入，请稍等....");
        //进入应用主页面
        Intent intent = new Intent(this,HomeActivity.class);
        intent.putExtra("showDialog", true);
        this.startActivity(intent);
        
        //关闭当前this
        this.finish();
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
