package com.alnevex.xxtuincom;

import android.content.Intent;

import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.ui.CountDownActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.mode.ModeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Back in the foreground after the configured time away, the app shows the cached info-screen ad.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @Test
    public void theInfoScreenAdShowsOnReturnFromTheBackground() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AppConfigResult timeout = new AppConfigResult();
        timeout.key = "advertise.timeout";
        timeout.value = "0";
        AppPreference.getInstance().setAppConfigs(Collections.singletonList(timeout));
        AdvertisementResult ad = new AdvertisementResult();
        ad.id = 15;
        ad.pic = "http://127.0.0.1/img/ad15.png";
        ad.countDown = 3;
        AppPreference.getInstance().setSwitchSortAd(ad);
        assertTrue(new File(app.getCacheDir(), "ad15.png").createNewFile());

        app.onTrimMemory(20);
        Thread.sleep(5);
        ModeActivity screen = Robolectric.buildActivity(ModeActivity.class).setup().get();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CountDownActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("no_intent", false));
        assertEquals("ad15.png", next.getStringExtra(CountDownActivity.ARGE_FILE));
    }
}
