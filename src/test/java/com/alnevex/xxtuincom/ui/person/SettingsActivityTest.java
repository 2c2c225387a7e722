package com.alnevex.xxtuincom.ui.person;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.logIn;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.person.MySelfFragmentTest.openMySelfTab;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @Test
    public void logsOut() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        View page = openMySelfTab(main).getView();
        page.findViewById(R.id.tv_login).performClick();
        Activity login = next(main.get());
        logIn(login, "13800000002", "pass1234");
        waitFor(login::isFinishing);
        main.pause().resume();

        page.findViewById(R.id.iv_settings).performClick();
        Activity settings = next(main.get());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout_button).getVisibility());
        settings.findViewById(R.id.logout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isFinishing());
        assertFalse(LoginResultPreference.getInstance().isLoggedIn());
        assertNull(AuthPreference.getInstance().getSimpleInfo());

        main.pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_login).getVisibility());
    }
}
