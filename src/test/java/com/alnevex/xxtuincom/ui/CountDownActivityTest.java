package com.alnevex.xxtuincom.ui;

import android.content.Intent;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.mode.ModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The countdown ad: it counts down and goes home, can be skipped, and a link ad opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownActivityTest {

    private static CountDownActivity open(boolean noIntent, int type, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountDownActivity.class);
        intent.putExtra("no_intent", noIntent);
        intent.putExtra(CountDownActivity.ARGE_TIME, 3);
        intent.putExtra(CountDownActivity.ARGE_URL, url);
        intent.putExtra(CountDownActivity.ARGE_ID, "11");
        intent.putExtra(CountDownActivity.ARGE_TYPE, type);
        intent.putExtra(CountDownActivity.ARGE_FILE, "ad11.png");
        return Robolectric.buildActivity(CountDownActivity.class, intent).setup().get();
    }

    @Test
    public void theCountdownEndsOnTheHomeScreen() {
        DataHelper.setLocalMode(RuntimeEnvironment.getApplication(), 100);
        CountDownActivity ad = open(false, 1, "");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((android.widget.TextView) ad.findViewById(R.id.count_tv)).getText().toString().endsWith(" 跳过"));

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void skippingOnTheFirstRunAsksForTheMode() {
        DataHelper.setLocalMode(RuntimeEnvironment.getApplication(), -1);
        CountDownActivity ad = open(false, 1, "");

        ad.findViewById(R.id.count_tv).performClick();

        assertEquals(ModeActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkAdOpensItsPageInsideTheApp() {
        CountDownActivity ad = open(true, 2, "file:///android_asset/index.html");

        ad.findViewById(R.id.count_bg_iv).performClick();

        Intent page = shadowOf(ad).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/index.html", page.getStringExtra("url"));
    }
}
