package com.alnevex.xxtuincom.ui;

import android.app.Application;
import android.content.Intent;

import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.mode.ModeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher stores the app configs from the server, then goes on to the countdown ad, the mode
 * choice or the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    private static Intent launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunStoresTheConfigsAndAsksForTheMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataHelper.setLocalMode(app, -1);
        AppPreference.getInstance().setSortAd(null);

        assertEquals(ModeActivity.class.getName(), launch().getComponent().getClassName());
        String discovery = null;
        for (AppConfigResult config : AppPreference.getInstance().getAppConfigs()) {
            if ("h5.discovery".equals(config.key)) {
                discovery = config.value;
            }
        }
        assertTrue(discovery.endsWith("/h5/discovery.html"));
    }

    @Test
    public void aCachedCountdownAdIsShownBeforeHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataHelper.setLocalMode(app, 100);
        AdvertisementResult ad = new AdvertisementResult();
        ad.id = 11;
        ad.pic = "http://127.0.0.1/img/ad11.png";
        ad.countDown = 3;
        ad.type = 2;
        AppPreference.getInstance().setSortAd(ad);
        assertTrue(new File(app.getCacheDir(), "ad11.png").createNewFile());

        Intent next = launch();
        assertEquals(CountDownActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("no_intent", true));
        assertEquals("ad11.png", next.getStringExtra(CountDownActivity.ARGE_FILE));
        assertEquals(3, next.getIntExtra(CountDownActivity.ARGE_TIME, 0));

        new File(app.getCacheDir(), "ad11.png").delete();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
