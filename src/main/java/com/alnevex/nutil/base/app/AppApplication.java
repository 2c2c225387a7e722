/*
 * Application base class that enables MultiDex, exposes itself through a static accessor and
 * records the current activity. attachBaseContext installs MultiDex before onCreate runs. onCreate
 * then publishes the instance and registers lifecycle callbacks that hand each created or started
 * activity to AppActivityManager and log each transition under the tag Activity_Now. Resuming does
 * not update the record, so it follows create and start events only.
 */
package com.alnevex.nutil.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.alnevex.nutil.L;

public abstract class AppApplication extends Application {
    protected static AppApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppActivityManager.getInstance().setCurrentActivity(activity);
                L.d("Activity_Now","ActivityCreate:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppActivityManager.getInstance().setCurrentActivity(activity);
                L.d("Activity_Now","onActivityStart:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                L.d("Activity_Now","onActivityResumed:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                L.d("Activity_Now","onActivityPaused:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                L.d("Activity_Now","onActivityStopp:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                L.d("Activity_Now","ActivityDestroy:" + activity.getClass().getSimpleName());
            }
        });
    }

    /**
     * Returns null until onCreate has run; BaseAppPreference depends on it being set by then.
     */
    public static AppApplication get() {
        return instance;
    }
}
