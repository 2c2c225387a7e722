/*
 * Sets up process-wide state at startup: the ad SDK, one shared Gson without HTML escaping, an
 * icon typeface, and a crash handler that uploads each crash message. It also decides when to show
 * a full-screen ad after the app returns to the foreground. onTrimMemory at the UI-hidden level
 * marks the app as backgrounded and records the time. The next onActivityResumed clears that mark
 * and, if a cached ad image exists and the configured minutes have passed, reports the display and
 * opens CountDownActivity.
 */
package com.alnevex.xxtuincom;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import com.alnevex.nutil.L;
import com.alnevex.nutil.base.BaseUncaughtExceptionHandler;
import com.alnevex.nutil.base.app.AppApplication;
import com.alnevex.nutil.comm.CommonTool;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.LogCatQuery;
import com.alnevex.xxtuincom.data.request.SendAdShowCount;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.ui.CountDownActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hubcloud.adhubsdk.AdHub;

import java.io.File;
import java.util.List;

public class MyApplication extends AppApplication {


    /**
     * Icon font loaded once from assets in onCreate and shared through getTypeFace.
     */
    private Typeface typeFace;
    /**
     * Set by onTrimMemory when the UI is hidden and cleared by the first activity resume after
     * that, so the ad check runs at most once per return to the foreground.
     */
    private boolean inBackground;

    private Gson gson;
    /**
     * Milliseconds when the app was last marked backgrounded; onActivityResumed measures the time
     * away from this value.
     */
    private long backgroundTime;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores this object in the static instance field that get() casts back, so get() is
        // usable only after this line has run.
        instance = this;
        L.isDebug = false;
        AdHub.initialize(this, "YOUR_ADHUB_APP_ID");
        // HTML escaping is off, so characters such as < and = stay literal in JSON; the same Gson
        // object is handed to CommonTool so both use one configuration.
        gson = new GsonBuilder().disableHtmlEscaping().create();
        CommonTool.gson = gson;
        typeFace = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        BaseUncaughtExceptionHandler.getInstance().init(this, false, false, "");
        BaseUncaughtExceptionHandler.getInstance().setOnExceptionUncaughtCallBack(new BaseUncaughtExceptionHandler.OnExceptionUncaughtCallBack() {
            @Override
            public void onError(String message) {
                //上传崩溃日志
                LogCatQuery logCatQuery = new LogCatQuery();
                logCatQuery.log = message;
                // The crash text is sent asynchronously with no callback; the response is read as
                // a plain Object and nothing is done with it.
                BaseRequest<LogCatQuery> baseRequest = new BaseRequest<>(logCatQuery);
                HttpDataController.getInstance().httpWebDataAsyn("system/log/uploadCrashLog", baseRequest, Object.class, null);
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityResumed(Activity activity) {
                if (inBackground) {
                    inBackground = false;
                    L.i("APP回到了前台");
                    // The ad for a foreground switch comes from preferences; with no stored ad or
                    // an empty image path, nothing is shown.
                    final AdvertisementResult result = AppPreference.getInstance().getSwitchSortAd();
                    if (result == null || TextUtils.isEmpty(result.pic)) {
                        return;
                    }
                    // The image is looked up in the cache dir under the last path segment of pic,
                    // e.g. a pic ending in ad/abc.jpg maps to cacheDir/abc.jpg; if that file is
                    // absent the ad is skipped.
                    String[] temp = result.pic.split("/");
                    final String fileName = temp[temp.length - 1];
                    File file = new File(activity.getCacheDir().getAbsolutePath() + "/" + fileName);
                    if (file.exists()) {
                        final List<AppConfigResult> appConfigs = AppPreference.getInstance().getAppConfigs();
                        //后台停留超过该分钟数后回到前台时展示广告
                        int timeout = 1;
                        if (appConfigs != null && appConfigs.size() > 0) {
                            // Every entry is scanned, so the last one keyed advertise.timeout
                            // wins; Integer.valueOf throws NumberFormatException on a non-numeric
                            // value, and this sits outside the try below.
                            for (AppConfigResult item : appConfigs) {
                                if ("advertise.timeout".equals(item.key)) {
                                    timeout = Integer.valueOf(item.value);
                                }
                            }
                        }
                        // The timeout is in minutes: with the default of 1, the ad shows only if
                        // more than 60000 ms passed since backgroundTime.
                        if (System.currentTimeMillis() - backgroundTime > timeout * 1000 * 60) {
                            try {
                                L.i("展示息屏广告");
                                // The display is reported before the countdown screen opens; any
                                // exception from either step is only printed.
                                SendAdShowCount countParams = new SendAdShowCount();
                                countParams.adid = String.valueOf(result.id);
                                BaseRequest<SendAdShowCount> baseRequest = new BaseRequest<>(countParams);
                                HttpDataController.getInstance().httpWebDataAsyn("system/advertise/actionClick", baseRequest,
                                        Object.class, null);
                                // isBrowser becomes a boolean here: any nonzero value counts as
                                // true.
                                CountDownActivity.startCountDownActivity(activity, true, result.countDown, result.isBrowser != 0
                                        , result.url, String.valueOf(result.id), result.type, fileName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //20 即 TRIM_MEMORY_UI_HIDDEN，界面已不可见
        if (level == 20) {
            inBackground = true;
            L.i("APP\u9041\u5165\u540e\u53f0");
            backgroundTime = System.currentTimeMillis();
        }
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Valid only after onCreate has run; the cast relies on this class being the process's
     * Application.
     */
    public static MyApplication get() {
        return (MyApplication) instance;
    }

    public Typeface getTypeFace() {
        return typeFace;
    }

    /**
     * True from a UI-hidden trim until the next activity resume.
     */
    public boolean isBackGround() {
        return inBackground;
    }

}
