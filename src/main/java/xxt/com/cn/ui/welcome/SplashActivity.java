package xxt.com.cn.ui.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.adsmogo.splash.AdsMogoSplash;
import com.adsmogo.util.AdsMogoSplashMode;

import xxt.com.cn.ui.Logger;

/**
 * Full-screen splash ad screen. Leaving it is driven by SplashAdListener.
 */
public class SplashActivity extends Activity {
	
	private AdsMogoSplash splash;
	
	Logger log = new Logger("[SplashActivity]");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(2130903040);
		//应用上的APPID
		String splashId = getResources().getString(2131230858);
		splash = new AdsMogoSplash(this, splashId , AdsMogoSplashMode.FULLSCREEN);
		splash.setAdsMogoSplashListener(new SplashAdListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the splash cannot be skipped with it; other keys keep default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
		
	}

}
