package com.alnevex.xxtuincom.ui.person;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.map.MyOnceLocationManager;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.ui.login.CityServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.logIn;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MySelfFragmentTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    /** Starts the home screen, its location permissions granted, and taps its "我的" tab. */
    public static Fragment openMySelfTab(ActivityController<MainActivity> main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MyOnceLocationManager.needPermissions);
        main.setup();
        ((ViewGroup) main.get().findViewById(R.id.BottomBar)).getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        return main.get().getSupportFragmentManager().findFragmentByTag(MySelfFragment.class.getSimpleName());
    }

    /** Opens the login screen from the "我的" tab. */
    public static Activity openLogin(ActivityController<MainActivity> main) throws Exception {
        openMySelfTab(main).getView().findViewById(R.id.tv_login).performClick();
        return next(main.get());
    }

    @Test
    public void showsTheUserAfterTheLogin() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        View page = openMySelfTab(main).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_user_name).getVisibility());

        page.findViewById(R.id.tv_login).performClick();
        Activity login = next(main.get());
        logIn(login, "13800000002", "pass1234");
        waitFor(login::isFinishing);
        main.pause().resume();
        assertEquals(View.GONE, page.findViewById(R.id.tv_login).getVisibility());
        assertEquals("阿华", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
