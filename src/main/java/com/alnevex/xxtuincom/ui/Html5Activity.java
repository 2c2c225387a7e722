package com.alnevex.xxtuincom.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alnevex.nutil.control.progress.Material.MaterialProgressBar;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SortAdvertisementQuery;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.tool.AdUtil;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.subway.model.SubWayInterface;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 应用内网页。网页可以通过 JavaScript 接口 "WebBusTicketInterface"（登录信息、支付、分享）和
 * "SubWayInterface"（地铁页面的站点数据 json）调用应用；带广告位时底部显示该位置的轮播广告。
 */
public class Html5Activity extends AppActivity implements WebBusTicketInterface.BusTicketInterface {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_JSON = "json";
    private static final String EXTRA_POSITION = "position";

    private WebView webView;
    private MaterialProgressBar progressBar;
    private String title;

    public static void startHtml5Activity(Context context, String url, String title) {
        startHtml5Activity(context, url, title, "");
    }

    /**
     * @param json 交给地铁页面的数据
     */
    public static void startHtml5Activity(Context context, String url, String title, String json) {
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_JSON, json);
        context.startActivity(intent);
    }

    /**
     * @param position 底部广告的位置（模块编号），"" 为不显示广告
     */
    public static void startHtml5WithBanaerActivity(Context context, String url, String title, String position) {
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title, 2);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // 没有给标题时用网页的标题
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle, 2);
                }
            }
        });
        webView.addJavascriptInterface(new WebBusTicketInterface(this), "WebBusTicketInterface");
        final String json = getIntent().getStringExtra(EXTRA_JSON);
        webView.addJavascriptInterface(new SubWayInterface(this, new SubWayInterface.SubWayModelInterface() {
            @Override
            public String getSubWayModel() {
                return json;
            }
        }), "SubWayInterface");
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        loadBannerAds(getIntent().getStringExtra(EXTRA_POSITION));
    }

    private void loadBannerAds(String position) {
        if (TextUtils.isEmpty(position)) {
            return;
        }
        SortAdvertisementQuery query = new SortAdvertisementQuery();
        query.positoinid = position;
        HttpDataController.getInstance().request("system/advertise/getAd", query, new TypeToken<List<AdvertisementResult>>() {
        }, new HttpBaseCallBack<List<AdvertisementResult>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<AdvertisementResult> ads) {
                if (ads != null && !ads.isEmpty() && !isFinishing()) {
                    AdUtil.setupAdBanner(Html5Activity.this, (ViewGroup) findViewById(R.id.ad_container), ads);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void needLogin(String hashcode) {
        LoginActivity.startLoginActivity(this);
    }

    /**
     * 在网页里调用 JavaScript 函数 hashcode(object)
     */
    @Override
    public void callwebfunction(final String hashcode, final String object) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + hashcode + "(" + object + ")");
            }
        });
    }

    /**
     * 程序中没有支付服务，只提示未支付
     */
    @Override
    public void getUpPay(String out_trade_no, String amount, String subject, String body) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Html5Activity.this, "暂不支持支付，订单未支付", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void shareData(String shareTxt, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareTxt + " " + link);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
