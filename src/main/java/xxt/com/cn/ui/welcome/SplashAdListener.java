package xxt.com.cn.ui.welcome;

import android.content.Intent;

import com.adsmogo.splash.AdsMogoSplashListener;

/**
 * 开屏广告结束（或没有广告）：进入欢迎页
 */
public class SplashAdListener implements AdsMogoSplashListener {
	private final SplashActivity activity;

	public SplashAdListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSplashError(String message) {
		activity.startActivity(new Intent(activity, Welcome.class));
		activity.finish();
	}
}
