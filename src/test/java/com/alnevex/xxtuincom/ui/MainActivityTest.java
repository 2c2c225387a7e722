package com.alnevex.xxtuincom.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.AdProviderResult;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.service.DaqService;
import com.alnevex.xxtuincom.service.SwitchAdDownloadService;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.widget.BottomBar.BottomBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: its tabs, the discovery page, the services it starts, the popup ads and the
 * update check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();
    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        DataHelper.setLocalMode(app, 100);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theDiscoveryTabLoadsTheConfiguredPage() {
        AppConfigResult discovery = new AppConfigResult();
        discovery.key = "h5.discovery";
        discovery.value = "http://127.0.0.1/h5/discovery.html";
        AppPreference.getInstance().setAppConfigs(Collections.singletonList(discovery));
        MainActivity main = open();
        BottomBar bar = main.findViewById(R.id.BottomBar);

        bar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        H5tmlFragment page = (H5tmlFragment) main.getSupportFragmentManager().findFragmentByTag("H5tmlFragment");
        assertTrue(page.isVisible());
        WebView webView = page.getView().findViewById(R.id.web_view);
        assertEquals(discovery.value, shadowOf(webView).getLastLoadedUrl());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MainFragment").isHidden());
    }

    @Test
    public void startStartsTheServicesAndOffersTheNewVersion() throws Exception {
        MainActivity main = open();
        Application app = RuntimeEnvironment.getApplication();

        Intent first = shadowOf(app).getNextStartedService();
        Intent second = shadowOf(app).getNextStartedService();
        assertEquals(SwitchAdDownloadService.class.getName(), first.getComponent().getClassName());
        assertEquals(DaqService.class.getName(), second.getComponent().getClassName());
        // the server holds version 20, this build is version 1
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = update.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("新增观光巴士"));
        assertNotNull(main);
    }

    @Test
    public void thePreferentialPromptShowsUntilTheMineTabIsOpened() throws Exception {
        AdProviderResult provider = new AdProviderResult();
        provider.id = "6";
        provider.providerId = "1000";
        AppPreference.getInstance().setAdProviders(Collections.singletonList(provider));
        AppPreference.getInstance().setPreferentials(null);
        AppPreference.getInstance().setAdClick(false);
        MainActivity main = open();

        controller.windowFocusChanged(true);
        waitFor(() -> AppPreference.getInstance().getPreferentials() != null
                && !AppPreference.getInstance().getPreferentials().isEmpty());
        assertFalse(AppPreference.getInstance().isAdClick());
        ((BottomBar) main.findViewById(R.id.BottomBar)).getChildAt(4).performClick();

        assertTrue(AppPreference.getInstance().isAdClick());
    }

    @Test
    public void storedPopupAdsAreShownAndCounted() {
        AdvertisementResult ad = new AdvertisementResult();
        ad.id = 12;
        ad.title = "水上巴士夜游";
        ad.content = "珠江夜游八折";
        ad.type = 3;
        ad.oneDayCount = 5;
        ad.dayCount = 50;
        AppPreference.getInstance().setAdInfos(Collections.singletonList(ad));

        open();
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_only_txt);
        assertEquals("珠江夜游八折", text.getText().toString());
        AdvertisementResult stored = AppPreference.getInstance().getAdInfos().get(0);
        assertEquals(1, stored.showConut);
        assertTrue(stored.showTime > 0);
    }
}
