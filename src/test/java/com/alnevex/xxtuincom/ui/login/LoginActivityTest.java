package com.alnevex.xxtuincom.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.logIn;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.person.MySelfFragmentTest.openLogin;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @Test
    public void refusesAWrongPasswordThenLogsInWithTheRightOne() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        Activity login = openLogin(main);
        assertTrue(login instanceof LoginActivity);

        logIn(login, "13800000002", "pass12345");
        waitFor(() -> "您输入的密码有误,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginResultPreference.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());

        Thread.sleep(1000); // the button takes one tap a second
        ((EditText) login.findViewById(R.id.et_password)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginResultPreference.getInstance().isLoggedIn());
        assertEquals("阿华", AuthPreference.getInstance().getSimpleInfo().nickname);
    }

    @Test
    public void aDeviceWithoutTheAccountsLoginTokenVerifiesThePhone() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        Activity login = openLogin(main);
        logIn(login, "13800000004", "pass1234");
        waitFor(login::isFinishing);
        Activity verify = next(login);
        assertEquals("由于您长时间未登录,系统需要对您的账号进行验证", ((TextView) verify.findViewById(R.id.verify_tip)).getText().toString());
        assertFalse(LoginResultPreference.getInstance().isLoggedIn());

        ((EditText) verify.findViewById(R.id.phone_edit)).setText("13800000004");
        verify.findViewById(R.id.get_code_button).performClick();
        waitFor(() -> server.lastCode("13800000004") != null);
        ((EditText) verify.findViewById(R.id.code_edit)).setText(server.lastCode("13800000004"));
        verify.findViewById(R.id.confirm_button).performClick();
        waitFor(verify::isFinishing);
        main.pause().resume();
        View page = main.get().getSupportFragmentManager().findFragmentByTag("MySelfFragment").getView();
        assertEquals("阿明", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
