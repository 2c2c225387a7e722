package com.alnevex.nutil.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：页面基类，保存本页的消息框、等待框和等待遮罩，对话框管理类通过它在主线程上操作页面
 */
public abstract class BaseActivity extends Activity {
    private final List<Dialog> messageDialogs = new ArrayList<>();
    private Dialog loadDialog;
    private View loadView;

    /**
     * 在主线程上回调 callBack.onBind，出错时回调 onError
     */
    public void sendBindMessageCallBack(final BindHandlerCallBack callBack) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                try {
                    callBack.onBind(BaseActivity.this);
                } catch (Exception e) {
                    callBack.onError(BaseActivity.this, e.getMessage(), e);
                }
            }
        });
    }

    public List<Dialog> getMessageDialog() {
        return messageDialogs;
    }

    public Dialog getLoadDialog() {
        return loadDialog;
    }

    public void setLoadDialog(Dialog loadDialog) {
        this.loadDialog = loadDialog;
    }

    public View getLoadView() {
        return loadView;
    }

    /**
     * 全屏的等待遮罩
     */
    public void setLoadDialog(View loadView) {
        this.loadView = loadView;
    }

    /**
     * 关闭等待框并隐藏等待遮罩
     */
    public void canelLoading() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        canelLoading();
        for (Dialog dialog : messageDialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        messageDialogs.clear();
        super.onDestroy();
    }
}
