/*
 * Eager singleton that holds the most recently recorded activity through a weak reference, so
 * keeping it here does not keep a finished activity alive; AppApplication's lifecycle callbacks
 * feed it through setCurrentActivity.
 */
package com.alnevex.nutil.base.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AppActivityManager {
    private AppActivityManager() {
    }

    private static AppActivityManager instance = new AppActivityManager();

    public static AppActivityManager getInstance() {
        return instance;
    }

    private WeakReference<Activity> activityRef;

    public Activity getCurrentActivity() {
        // Null when nothing was recorded yet or the activity has been garbage collected.
        return activityRef != null ? activityRef.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
