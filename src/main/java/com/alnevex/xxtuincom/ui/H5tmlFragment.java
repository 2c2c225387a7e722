/*
 * Fragment that hosts a WebView for a single url passed in through newInstance. The view is built
 * in onCreateView, and the WebView is set up in onActivityCreated. The page loads only when
 * onHiddenChanged reports the fragment as shown and no page has finished loading yet. Navigations
 * inside the page open in Html5Activity, downloads go to an outside app, and back presses walk the
 * WebView history before a two-press exit. onDestroy empties and detaches the WebView before
 * destroying it.
 */
package com.alnevex.xxtuincom.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alnevex.nutil.L;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.FragmentH5Binding;
import com.alnevex.xxtuincom.widget.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class H5tmlFragment extends BaseFragment {
    private FragmentH5Binding binding;
    /**
     * Extra request headers, built in onActivityCreated and sent with the loadUrl in
     * onHiddenChanged.
     */
    private Map<String, String> headers;
    private String url;
    /**
     * Set by onPageFinished. Once it is true, showing the fragment again does not reload the page.
     */
    private boolean pageLoaded = false;

    /**
     * Any download the page starts is handed to an outside app through a VIEW intent on the
     * download url. This fragment writes nothing itself.
     */
    private DownloadListener downloadListener = (url, userAgent, contentDisposition, mimetype, contentLength) -> {
        L.d(url);
        Intent in = new Intent("android.intent.action.VIEW");
        in.setData(Uri.parse(url));
        startActivity(in);
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Html5Activity.startHtml5Activity(getContext(), url, "");
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of going ahead.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Marks the page as done, so onHiddenChanged will not call loadUrl again.
            pageLoaded = true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
            // The new-window request is given this same WebView as its target, and then the
            // message is sent back.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };


    /**
     * The url travels in the arguments bundle so it survives re-creation of the fragment.
     * onActivityCreated reads it back.
     */
    public static H5tmlFragment newInstance(String url) {
        final Bundle args = new Bundle();
        args.putString("url", url);
        final H5tmlFragment fragment = new H5tmlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent and without attaching; the fragment manager adds the returned
        // root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_h5, null, false);
        StatusBarUtil.adjustStatusBar(binding.statusBar, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        url = getArguments().getString("url");
        Log.e("ZZZ", "webView.onActivityCreated()");
        binding.webView.setSwipeRefreshLayout(binding.swipeRefreshLayout);
        WebSettings settings = binding.webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setGeolocationEnabled(true);
        enableStorageSettings(settings);
        enableTabSettings(settings);
        binding.webView.setWebChromeClient(webChromeClient);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setDownloadListener(downloadListener);
        // Once JavaScript is on, pages can call whatever WebAppInterface exposes under the name
        // AndroidApp.
        binding.webView.addJavascriptInterface(new WebAppInterface(getContext()), "AndroidApp");
        headers = new HashMap<>();
        headers.put("Accept-Language", "zh-CN,en-US;q=0.8");
        headers.put("reserved", "{pageLanguage=zh_CN}");
        binding.webView.getSettings().setBlockNetworkImage(false);
        binding.swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN);
        // Pull-to-refresh reloads the current page and hides the spinner at once, without waiting
        // for the page to finish.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.webView.reload();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void enableTabSettings(WebSettings settings) {
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void enableStorageSettings(WebSettings settings) {
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // App cache files go into the app's cache directory. getContext is non-null here because
        // this runs while the fragment is attached.
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
    }

    @Override
    public void onDestroy() {
        // The WebView is cleared to blank content, its history is dropped, and it is removed from
        // its parent, so it is out of the view tree before destroy.
        if (binding.webView != null) {
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.clearHistory();
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This is the only place that calls loadUrl. The page therefore appears only after the
        // fragment goes through a hide/show change, and later show events reload nothing once
        // pageLoaded is set.
        if (!hidden) {
            if (!pageLoaded) {
                L.e("加载页面");
                binding.webView.loadUrl(url, headers);
            }
        }


    }

    /**
     * Time of the last back press that showed the exit toast, 0 until the first one.
     */
    private long lastBackPressTime;

    /**
     * This is not a Fragment callback, so the host must pass its back presses here.
     */
    public void onBackPressed() {
        L.e("按下了返回键");
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        // Two presses within 2000 ms close the host. A press at t=10000 shows the toast and
        // records 10000. A press at t=11500 differs by 1500, not over 2000, so the activity
        // finishes. A press at t=12500 would show the toast again instead.
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000L) {
            Toast.makeText(getContext(), "再按一次返回按钮我就要走了哦！", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        getActivity().finish();
    }


}
