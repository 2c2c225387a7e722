package com.alnevex.xxtuincom.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.alnevex.nutil.widget.adrollpage.RollPagerView;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.subway.model.SubWayInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.logIn;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web page in its three call forms, its JavaScript bridges and its bottom banner, and
 * the bundled agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    private static Intent started(Consumer<Activity> call) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        call.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aChannelPageShowsTheAdsOfItsPosition() throws Exception {
        String url = "http://127.0.0.1/h5/subway.html";
        Intent intent = started(host -> Html5Activity.startHtml5WithBanaerActivity(host, url, "地铁", "10016"));
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();

        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        final View banner = page.findViewById(R.id.ad_container);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(1, ((RollPagerView) page.findViewById(R.id.ad_roll_banner_bottom)).getViewPager().getAdapter().getCount());
    }

    @Test
    public void theBridgesHandTheSubwayDataAndTheLoggedInUser() throws Exception {
        Intent intent = started(host -> Html5Activity.startHtml5Activity(host, "file:///android_asset/index.html", "", "{\"start_name\":\"体育西路\"}"));
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.web_view);

        SubWayInterface subway = (SubWayInterface) shadowOf(webView).getJavascriptInterface("SubWayInterface");
        assertEquals("{\"start_name\":\"体育西路\"}", subway.getSubWay());
        WebBusTicketInterface ticket = (WebBusTicketInterface) shadowOf(webView).getJavascriptInterface("WebBusTicketInterface");
        ticket.getUserInfo("onUser");
        Activity login = next(page);
        assertTrue(login instanceof LoginActivity);
        logIn(login, "13800000002", "pass1234");
        waitFor(login::isFinishing);
        ticket.getUserInfo("onUser");
        assertEquals("javascript:onUser({\"uid\":\"u-0001\"})", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theAgreementPageIsTheBundledOne() {
        Intent intent = started(host -> LocalHtml5Activity.startHtml5Activity(host, "用户注册协议"));
        LocalHtml5Activity page = Robolectric.buildActivity(LocalHtml5Activity.class, intent).setup().get();

        assertEquals("file:///android_asset/index.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("用户注册协议", ((android.widget.TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // a volume key leaves the page open
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());
    }
}
