/*
 * Base activity that adds fragment hosting in R.id.frame_layout and status-bar styling through a
 * lazily created ImmersionBar. The three colour setters share that ImmersionBar, and onDestroy
 * releases it. The two toolbar setters also update the inherited toolbarDelegate when one exists.
 */
package com.alnevex.xxtuincom.ui;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alnevex.nutil.base.app.AppBaseActivity;
import com.alnevex.xxtuincom.R;
import com.gyf.barlibrary.FlymeOSStatusBarFontUtils;
import com.gyf.barlibrary.ImmersionBar;

public class AppActivity extends AppBaseActivity {
    protected ImmersionBar immersionBar;

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    public Fragment findMainFragment(){
        // Returns the fragment currently in R.id.frame_layout, or null if there is none.
        return getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    public void setMainFragment(Fragment fragment,String tag){
        // Uses add, not replace, so each call puts another fragment in the same container. commit
        // applies it later, so findMainFragment may not see it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout,fragment,tag).commit();
    }

    public void setToolbarBackground(@ColorRes int background) {
        // toolbarDelegate comes from AppBaseActivity and may be null, in which case only the
        // status bar changes.
        if (toolbarDelegate != null) {
            toolbarDelegate.setToolbarBackgroundColor(ContextCompat.getColor(this, background));
        }
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(background)
                .init();
        // The font turns dark when the colour is not judged black at the bar's current alpha. With
        // no else branch, a dark font set earlier stays even for a dark colour.
        if (!FlymeOSStatusBarFontUtils.isBlackColor(ContextCompat.getColor(this, background), (int) immersionBar.getBarParams()
                .statusBarAlpha)) {
            immersionBar.statusBarDarkFont(true)
                    .init();
        }
    }

    public void setToolbarBackgroundView(@ColorRes int background, View backgroundView) {
        if (toolbarDelegate != null) {
            // Same status-bar handling as setToolbarBackground, but the toolbar gets a custom view
            // instead of a colour.
            toolbarDelegate.setCustomView(backgroundView);
        }
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(background)
                .init();
        if (!FlymeOSStatusBarFontUtils.isBlackColor(ContextCompat.getColor(this, background), (int) immersionBar.getBarParams()
                .statusBarAlpha)) {
            immersionBar.statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(@ColorRes int color) {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        // These two settings take effect through the init call in whichever branch runs next.
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(color);
        // Checks with a fixed alpha of 50 and, unlike the toolbar setters, sets the font either
        // way.
        if (!FlymeOSStatusBarFontUtils.isBlackColor(ContextCompat.getColor(this, color), 50)) {
            immersionBar.statusBarDarkFont(true)
                    .init();
        } else {
            immersionBar.statusBarDarkFont(false)
                    .init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when none of the setters has run.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
