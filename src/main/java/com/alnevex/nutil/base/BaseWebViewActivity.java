/*
 * Base activity for WebView pages that ties page loading to a shared loading dialog. The
 * WebViewClient shows the dialog when a page starts, the WebChromeClient rewrites its text with
 * the current percentage, and page finish closes it through canelLoading. Nothing here assigns
 * webView or attaches these clients to it, so a subclass does both. The isLoading flag, shared by
 * the clients and onKeyDown, lets the back key abort a load in progress instead of leaving the
 * screen.
 */
package com.alnevex.nutil.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevex.nutil.dialog.GciDialogManager;

public abstract class BaseWebViewActivity extends BaseActivity {
    protected WebView webView;

    @SuppressWarnings("all")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, so subclasses call
        // setContentView only after this super call.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    /**
     * Starts true, so back is consumed even before the first page begins loading.
     */
    private boolean isLoading = true;
    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isLoading = true;
            GciDialogManager.getInstance().showLoading("已完成(0%)", BaseWebViewActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isLoading = false;
            canelLoading();
        }
    };

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            GciDialogManager.getInstance().updateLoadingText(BaseWebViewActivity.this, "已完成(" + newProgress + "%)");
        }
    };

    @SuppressWarnings("all")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //webView没加载网页的时候禁止关闭本页面
        if (keyCode == KeyEvent.KEYCODE_BACK && isLoading) {
            // 禁用back键,并根据实际情况处理
            canelLoading();
            isLoading = false;
            webView.stopLoading();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
