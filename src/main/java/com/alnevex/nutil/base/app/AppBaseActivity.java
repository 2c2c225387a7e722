/*
 * Base activity that locks portrait orientation, wraps layouts in a shared toolbar and offers
 * toast, keyboard and dialog helpers. Every setContentView override looks for R.id.toolbar
 * afterwards and, if found, builds a ToolbarDelegate that the title and custom view methods
 * forward to. Without a toolbar, the title methods fall back to the platform title and most custom
 * view methods do nothing. Key presses go first to an optional ActivityEvent target, and one
 * AlertDialog at a time is tracked so it can be cancelled when replaced or on destroy.
 */
package com.alnevex.nutil.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alnevex.nutil.L;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.nutil.http.app.UnknownException;
import com.alnevex.until.R;
import com.alnevex.until.databinding.ActivityBaseBinding;

public class AppBaseActivity extends AppCompatActivity {

    protected ToolbarDelegate toolbarDelegate;
    protected ActivityEvent eventTarget;
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
    }

    public Context getContext() {
        return mContext;
    }

    //布局中无toolbar
    public <T extends ViewDataBinding> T setToolbarContentView(Activity activity, int layoutId) {
        // Inflates the base layout that holds the toolbar and places the child layout inside its
        // frameLayout. setContentView then triggers initToolbar, and the child binding is returned
        // cast to the caller's type.
        ActivityBaseBinding baseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.activity_base, null, false);

        ViewDataBinding child = DataBindingUtil.inflate(LayoutInflater.from(activity),
                layoutId, null, false);
        baseBinding.frameLayout.addView(child.getRoot());
        setContentView(baseBinding.getRoot());
        return (T) child;
    }

    @Override
    @CallSuper
    public void setContentView(int layoutResID) {
        // Each override runs initToolbar after the view is set, because findViewById can only find
        // the toolbar once the content exists.
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    @CallSuper
    public void setContentView(View view) {
        super.setContentView(view);
        initToolbar();
    }

    @Override
    @CallSuper
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initToolbar();
    }


    @Override
    public void setTitle(CharSequence title) {
        if (toolbarDelegate == null) {
            super.setTitle(title);
        } else {
            // Passes null to the platform title, so the text is set only through the delegate.
            super.setTitle(null);
            toolbarDelegate.setTitle(title);
        }
    }
    /**
     * @param barColor 1 白色标题文字, 2 深色标题文字
     */
    public void setTitle(CharSequence title,@ToolbarDelegate.BAR_COLOR int barColor) {
        if (toolbarDelegate == null) {
            super.setTitle(title);
        } else {
            super.setTitle(null);
            toolbarDelegate.setTitle(title,barColor);
        }
    }

    public void setCustomViewTitle(View view){
        if(toolbarDelegate == null){
            return;
        }
        toolbarDelegate.setCustomView(view);
    }

    public void setCustomViewTitle(View view, int gravity){
        if(toolbarDelegate == null){
            return;
        }
        toolbarDelegate.addCustomView(view,gravity);
    }

    public void setCustomViewGravity(int gravity){
        if(toolbarDelegate == null){
            return;
        }
        toolbarDelegate.setCustomViewGravity(gravity);
    }

    public void removeCustomView(){
        toolbarDelegate.removeCustomView();
    }

    public void setmToolbarDelegate(ToolbarDelegate toolbarDelegate) {
        this.toolbarDelegate = toolbarDelegate;
    }

    public ToolbarDelegate getmToolbarDelegate() {
        return toolbarDelegate;
    }

    public void setToolbarBackIcon(@ToolbarDelegate.NAV_ICON int navIcon, @DrawableRes int icon) {
        if (toolbarDelegate != null) {
            toolbarDelegate.setNavigationIcon(navIcon, icon);
        }
    }

    private void initToolbar() {
        // If the new layout has no toolbar, toolbarDelegate keeps whatever value it had before.
        View baseView = findViewById(R.id.toolbar);
        if (baseView != null) {
            Toolbar toolbar = (Toolbar) baseView;
            toolbarDelegate = new ToolbarDelegate(this, toolbar);
        }
    }

    @CallSuper
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home, and it is handled exactly like the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground.
        hideSoftInput();
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event target gets the key first; returning false lets normal handling, such as back,
        // go ahead.
        if (eventTarget != null && eventTarget.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface ActivityEvent {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    public void setEventTarget(ActivityEvent eventTarget) {
        this.eventTarget = eventTarget;
    }

    public void showToast(String msg) {
        L.w(msg);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int msgRes) {
        showToast(getString(msgRes));
    }

    /**
     * Null is ignored. Each throwable is logged first. A ServerException shows its own message, an
     * UnknownException shows a fixed message asking the user to try again later, and any other
     * throwable shows a second fixed message.
     */
    public void showToast(Throwable throwable) {
        if (throwable == null) return;
        L.e(throwable);
        if (throwable instanceof ServerException) {
            showToast(throwable.getMessage());
        } else if (throwable instanceof UnknownException) {
           showToast("服务器想休息一下,客官稍后再试试好吗:(");
        } else {
            showToast("你和服务器之间只差一个符号");
        }
    }

    protected AlertDialog showingDialog;

    public void setShowingDialog(AlertDialog showingDialog) {
        // Cancels the previously tracked dialog first, so only one dialog is tracked at a time.
        cancelShowingDialog();
        this.showingDialog = showingDialog;
    }

    /**
     * Returns true whenever a reference exists, even if that dialog was already dismissed, and
     * keeps the reference.
     */
    public boolean cancelShowingDialog() {
        if (showingDialog != null) {
            showingDialog.cancel();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog that is still visible so it does not outlive the activity.
        if (showingDialog != null && showingDialog.isShowing()) {
            showingDialog.cancel();
            showingDialog = null;
        }
    }
}
