/*
 * Shows the disclaimer page from a bundled HTML asset in a JavaScript-enabled WebView. On creation
 * it stores the FirstTimeFlag preference, which stops HomeActivity from posting its first-run task
 * on later resumes.
 */
package xxt.com.cn.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;

/**
 * 免责声明页面
 * 
 */
public class DisclaimerActivity extends Activity{
	/**
	 * 关闭当前页面
	 */
	public void closeMe(View v){
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclaimer);
		PrefStore.put("xxt.com.cn.ui.FirstTimeFlag","Disclaimer");
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/Disclaimer.html");
	}

}
