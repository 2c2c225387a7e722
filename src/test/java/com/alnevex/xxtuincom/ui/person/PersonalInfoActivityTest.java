package com.alnevex.xxtuincom.ui.person;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.login.AuthVerifyPhoneActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.logIn;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.person.MySelfFragmentTest.openLogin;
import static com.alnevex.xxtuincom.ui.person.MySelfFragmentTest.openMySelfTab;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @Test
    public void aChangedNameIsKept() throws Exception {
        // an account of the data server: the login signs it in there and asks for the upgrade
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        Activity login = openLogin(main);
        logIn(login, "13800000001", "abc123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(next(login) instanceof AuthVerifyPhoneActivity);
        main.pause().resume();

        MySelfFragment page = (MySelfFragment) main.get().getSupportFragmentManager().findFragmentByTag("MySelfFragment");
        page.getView().findViewById(R.id.iv_head).performClick();
        Activity info = next(main.get());
        waitFor(() -> "小明".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());

        info.findViewById(R.id.lny_name).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_content)).setText("小强");
        edit.findViewById(R.id.btn_first).performClick();
        waitFor(() -> "更改信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小强", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        info.finish();
        page.getView().findViewById(R.id.iv_head).performClick();
        Activity again = next(main.get());
        long loaded = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > loaded);
        assertEquals("小强", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anAccountOfTheAuthServerSeesItsPhone() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        MySelfFragment page = (MySelfFragment) openMySelfTab(main);
        page.getView().findViewById(R.id.tv_login).performClick();
        Activity login = next(main.get());
        logIn(login, "13800000002", "pass1234");
        waitFor(login::isFinishing);
        main.pause().resume();

        page.getView().findViewById(R.id.iv_head).performClick();
        Activity info = next(main.get());
        assertEquals("13800000002", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        // the data server holds no profile for it
        waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
