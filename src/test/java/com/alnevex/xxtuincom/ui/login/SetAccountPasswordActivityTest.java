package com.alnevex.xxtuincom.ui.login;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.logIn;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.person.MySelfFragmentTest.openLogin;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetAccountPasswordActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @Test
    public void upgradesAnAccountOfTheDataServer() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        Activity login = openLogin(main);
        logIn(login, "13800000001", "abc123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity verify = next(login);
        assertEquals("系统升级", ((TextView) verify.findViewById(R.id.upgrade_title)).getText().toString());
        ((EditText) verify.findViewById(R.id.phone_edit)).setText("13800000001");
        verify.findViewById(R.id.get_code_button).performClick();
        waitFor(() -> server.lastCode("13800000001") != null);
        ((EditText) verify.findViewById(R.id.code_edit)).setText(server.lastCode("13800000001"));
        verify.findViewById(R.id.confirm_button).performClick();

        Activity password = next(verify);
        ((EditText) password.findViewById(R.id.et_password)).setText("new123");
        ((EditText) password.findViewById(R.id.et_password_again)).setText("new123");
        password.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertTrue(next(password) instanceof AccountUpgradeActivity);
        // the button's loading spinner is gone again
        assertNull(((TextView) password.findViewById(R.id.tv_next)).getCompoundDrawables()[0]);
        assertEquals("13800000001", AuthPreference.getInstance().getSimpleInfo().tel);
    }
}
