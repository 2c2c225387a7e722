/*
 * Wraps an activity's Toolbar, installing it as the support action bar and forwarding title,
 * navigation icon, background and custom view changes to it. The title TextView R.id.toolbar_title
 * and the RelativeLayout R.id.toolbar_rela are looked up in the activity and are null when the
 * layout lacks them; setTitle then falls back to the Toolbar's own title. Custom views go into
 * that container, whose Toolbar layout gravity positions them.
 */
package com.alnevex.nutil.base.app;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.until.R;

public final class ToolbarDelegate {
    private final Toolbar mToolbar;
    private final TextView mTitleTextView;
    private final AppCompatActivity activity;
    private final RelativeLayout customViewContainer;

    public ToolbarDelegate(AppCompatActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.mToolbar = toolbar;
        // Both views are looked up in the whole activity, not only inside the toolbar.
        mTitleTextView = (TextView) activity.findViewById(R.id.toolbar_title);
        customViewContainer = (RelativeLayout) activity.findViewById(R.id.toolbar_rela);
        setupActionBar();
    }

    private void setupActionBar() {
        activity.setSupportActionBar(mToolbar);
    }

    public @interface NAV_ICON {
    }

    /**
     * Hides the default action bar title for every navIcon value. 1 shows the up arrow with its
     * default icon, 2 shows it with iconRes, and any other value changes nothing more.
     */
    public void setNavigationIcon(@NAV_ICON int navIcon, @DrawableRes int iconRes) {
        checkNotNull(activity.getSupportActionBar()).setDisplayShowTitleEnabled(false);
        switch (navIcon) {
            case 1: {
                checkNotNull(activity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                break;
            }
            case 2: {
                checkNotNull(activity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                mToolbar.setNavigationIcon(iconRes);
                break;
            }

        }
    }

    //设置顶部工具栏的背景颜色
    public void setToolbarBackgroundColor(@ColorInt int color) {
        mToolbar.setBackgroundColor(color);
    }

    public void setCustomView(View view) {
        if(customViewContainer == null){
            return;
        }
        customViewContainer.addView(view);
    }

    public void addCustomView(View view, int gravity){
        if(customViewContainer == null){
            return;
        }
        // The cast requires the container to be a direct child of the Toolbar; the gravity then
        // places the container within the toolbar before the view is added.
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) customViewContainer.getLayoutParams();
        params.gravity = gravity;
        customViewContainer.setLayoutParams(params);
        customViewContainer.addView(view);
    }

    public void setCustomViewGravity(int gravity){
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) customViewContainer.getLayoutParams();
        params.gravity = gravity;
        customViewContainer.setLayoutParams(params);
    }

    //移除所有自定义view
    public void removeCustomView(){
        customViewContainer.removeAllViews();
    }

    public void setTitle(CharSequence title) {
        // Without a separate title view, the Toolbar shows the text itself. Otherwise the Toolbar
        // title is cleared so the text does not appear twice.
        if (mTitleTextView == null) {
            mToolbar.setTitle(title);
        } else {
            mToolbar.setTitle(null);
            mTitleTextView.setText(title);
        }
    }

    public @interface BAR_COLOR {
    }

    /**
     * Sets the text first, then colors both the Toolbar title and the title view: 1 uses
     * color_ffffff for white text, 2 uses color_333333 for dark text, and other values keep the
     * current colors.
     */
    public void setTitle(CharSequence title,@BAR_COLOR int barColor) {
        setTitle(title);
        switch (barColor) {
            case 1:
                mToolbar.setTitleTextColor(mToolbar.getResources().getColor(R.color.color_ffffff));
                mTitleTextView.setTextColor(mTitleTextView.getResources().getColor(R.color.color_ffffff));
                break;
            case 2:
                mToolbar.setTitleTextColor(mToolbar.getResources().getColor(R.color.color_333333));
                mTitleTextView.setTextColor(mTitleTextView.getResources().getColor(R.color.color_333333));
                break;
        }
    }

    /**
     * Throws NullPointerException on null and otherwise returns the argument, so calls can be
     * chained, as in checkNotNull(activity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true).
     */
    public static <T> T checkNotNull(T o) {
        if (o == null) {
            throw new NullPointerException();
        }
        return o;
    }
}
