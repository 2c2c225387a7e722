/*
 * Hosts a JavaScript-enabled WebView for ticket pages and acts as the TicketHost that JsInterface
 * forwards page calls to. Cookies go to PrefStore after passing through CookieCodec. run registers
 * the bridge and loads url. While the page has history, the back key goes to the page's own back
 * handling.
 */
package xxt.com.cn.ui.passenger;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.data.codec.CookieCodec;
import xxt.com.cn.task.PageLoader;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.task.service.TicketService;

public class PassengerActivity extends BasicActivity implements Runnable, TicketHost{
	private WebView webView;
	String url = "";
	PageLoader loader;
	String mobileWebKey = "";
	TicketService ticketService;
	private TicketSession ticketSession;
	private QueryCallback queryListener = new PassengerQueryCallback(this);

	@Override
	public final String getTicketStatus() {
		String status;
		// Both branches return the same status, and the only difference is that a missing or
		// expired session is refreshed first.
		if (ticketSession.isLoggedIn() && !ticketSession.isExpired()) {
			status = "";
		} else {
			ticketSession.refresh();
			status = "";
		}
		return status;
	}

	@Override
	public final String readCookie(String name) {
		// String concatenation turns the decoded value into a String, so a null result becomes the
		// text null.
		return CookieCodec.transform(PrefStore.get(name)) + "";
	}

	@Override
	public final void saveCookie(String name, String value) {
		PrefStore.put(name, CookieCodec.transform(value));
	}

	@Override
	public final String getMobileWebKey() {
		return mobileWebKey;
	}

	@Override
	public final void backPage() {
		PassengerActivity.this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wrap_webview);
		webView = (WebView) findViewById(R.id.ticketWebview);
		// 启用JS
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(new PassengerChromeClient(this));
		handler = new Handler();
		ticketSession = new TicketSession(this);
		loader = new PageLoader(this);
		loader.params.put("type", "ticket");
		loader.setCallback(queryListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// With history, the back key calls the page's BackView script instead of leaving; other
		// keys return false so the system handles them.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.loadUrl("javascript:BackView(Jr)");
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public void run() {
		ProgressHelper.show("", "正在加载页面...");
		String JS = "";
		// The bridge is added before loadUrl so the page can call it once loaded.
		webView.addJavascriptInterface(new JsInterface(this), JS);
		webView.loadUrl(url);
	}

	Handler handler;
}
