/*
 * Shows an HTML page bundled in the app's assets in a WebView, with JavaScript on and UTF-8 as the
 * default text encoding, and closes itself when closeMe runs.
 */
package xxt.com.cn.ui.congestion;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;

/**
 * 拥堵信息说明页面
 */
public class CongestionInfoActivity extends BasicActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.congestion_info);

		WebView hostWebView = (WebView) this.findViewById(R.id.info_webView);
		WebSettings mWebSettings = hostWebView.getSettings();
		// JavaScript is switched on before loadUrl so any scripts in the page can run.
		mWebSettings.setJavaScriptEnabled(true);
		// 增加默认采用UTF-8编码
		mWebSettings.setDefaultTextEncodingName("UTF-8");
		hostWebView.loadUrl("file:///android_asset/congestion.html");

	}

	/**
	 * 关闭我自己
	 * 
	 * @param view
	 */
	public void closeMe(View view) {
		this.finish();
	}

}
