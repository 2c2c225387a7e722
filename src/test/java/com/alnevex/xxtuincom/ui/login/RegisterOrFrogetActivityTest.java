package com.alnevex.xxtuincom.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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

import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.person.MySelfFragmentTest.openLogin;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterOrFrogetActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @Test
    public void registersWithTheCodeSentByTextAndRefusesAWrongOne() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        Activity login = openLogin(main);
        login.findViewById(R.id.tv_register).performClick();
        Activity register = next(login);

        ((EditText) register.findViewById(R.id.phone_et)).setText("13800000009");
        register.findViewById(R.id.send_code_tv).performClick();
        waitFor(() -> server.lastCode("13800000009") != null && !register.findViewById(R.id.send_code_tv).isEnabled());
        register.findViewById(R.id.iv_register_agreement).performClick();

        ((EditText) register.findViewById(R.id.code_et)).setText("000000");
        register.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginResultPreference.getInstance().isLoggedIn());

        Thread.sleep(1000); // the button takes one tap a second
        ((EditText) register.findViewById(R.id.code_et)).setText(server.lastCode("13800000009"));
        register.findViewById(R.id.tv_login).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginResultPreference.getInstance().isLoggedIn());
        assertNotNull(AuthPreference.getInstance().getSimpleInfo());
        assertEquals("13800000009", AuthPreference.getInstance().getSimpleInfo().tel);
    }
}
