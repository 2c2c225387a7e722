/*
 * Shows a page bundled in the app's assets inside a WebView, under a toolbar whose title comes
 * from the "title" intent extra. startHtml5Activity fills that extra and launches the screen.
 * onCreate then configures the WebView settings, attaches the shared chrome client and loads the
 * asset page. The chrome client grants geolocation prompts and answers new-window requests. Back
 * handling walks the WebView history before finishing, and onDestroy tears the WebView down.
 */
package com.alnevex.xxtuincom.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alnevex.nutil.control.progress.Material.MaterialProgressBar;
import com.alnevex.xxtuincom.R;

@SuppressWarnings("ALL")
public class LocalHtml5Activity extends AppActivity {
/**
 * Puts the given string in the "title" extra, which onCreate reads to set the toolbar title.
 */
public static void startHtml5Activity(Context context, String url){
    Intent intent = new Intent(context, LocalHtml5Activity.class);
    intent.putExtra("title",url);
    context.startActivity(intent);
}
/**
 * Assigned in onCreate and set to null in onDestroy; onKeyDown and onBackPressed use it without a
 * null check, so they depend on onCreate having run.
 */
private WebView webView;
private MaterialProgressBar progressBar;
@SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        setTitle(getIntent().getStringExtra("title"), 2);
    WebSettings webSettings;
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress);
        // The bar starts hidden, and nothing in this class makes it visible again, since
        // onProgressChanged only calls the superclass.
        progressBar.setVisibility(View.GONE);
        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);//启用JS
        webSettings.setUseWideViewPort(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        // Geolocation data is stored in the app-private "database" directory, which getDir creates
        // if it does not exist.
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath());//启动数据库
        webSettings.setGeolocationEnabled(true);//启动定位
        webView.setWebChromeClient(webChromeClient);
        //WebView加载web资源
    webView.loadUrl("file:///android_asset/index.html");
    }

    /**
     * Most callbacks here only delegate to the superclass; the geolocation prompt and window
     * creation are the two that change behaviour.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation to every requesting origin without asking the user; retain=false
            // means the grant is not remembered for later sessions.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean arg1, boolean arg2, Message resultMsg) {
                // Hands the calling WebView itself to the transport, so a page that opens a new
                // window keeps loading in this same view; returning true tells WebView that a
                // window was supplied.
                WebView mChildView = webView;
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mChildView);
                resultMsg.sendToTarget();
                return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    //如果点击返回键时WebView可以进行页面回退，则回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and consumes the event. Back with no history
        // left finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            // With no history left, Back finishes the activity first and the event is still passed
            // on to the superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Applies the same history-first rule as onKeyDown when the system routes Back through
     * onBackPressed.
     */
    @Override
    public void onBackPressed() {
        //重写onBackPressed()用来不断返回到上一网页
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check together with the nulling below ensures teardown runs only once.
        if (webView != null) {
            // Blanks the page and clears history, then detaches the view from its parent so that
            // destroy runs on a WebView that is no longer in the layout.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
