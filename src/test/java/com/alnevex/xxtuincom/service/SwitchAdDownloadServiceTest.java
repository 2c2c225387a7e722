package com.alnevex.xxtuincom.service;

import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.ui.login.CityServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The ad prefetch stores the providers and the ads of each position for the screens that show them.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAdDownloadServiceTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @Test
    public void adsArePrefetchedForEachPosition() throws Exception {
        AppPreference preference = AppPreference.getInstance();
        preference.setSortAd(null);
        preference.setAdProviders(null);
        Robolectric.buildService(SwitchAdDownloadService.class).create().startCommand(0, 1);
        waitFor(() -> preference.getAdProviders() != null && !preference.getAdProviders().isEmpty()
                && !preference.getMainNotices().isEmpty() && preference.getSwitchSortAd() != null);
        assertEquals("出行提示", preference.getMainNotices().get(0).title);
        assertEquals(15, preference.getSwitchSortAd().id);
        assertEquals(12, preference.getAdInfos().get(0).id);

        // the countdown ad needs the providers stored by an earlier run
        Robolectric.buildService(SwitchAdDownloadService.class).create().startCommand(0, 2);
        waitFor(() -> preference.getSortAd() != null);
        assertEquals(11, preference.getSortAd().id);
    }
}
