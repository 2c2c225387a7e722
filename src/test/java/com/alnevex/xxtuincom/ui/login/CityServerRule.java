package com.alnevex.xxtuincom.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.CityServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's server replacement on a free port, points both controllers at it and reads the
 * SMS codes it prints; steps through the app's screens as a user does.
 */
public class CityServerRule extends ExternalResource {
    private CityServer server;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Override
    protected void before() throws Exception {
        server = CityServer.start(0);
        System.setProperty("xxtuincom.data.url", server.url() + "data/");
        System.setProperty("xxtuincom.auth.url", server.url() + "auth/");
        // the preferences are singletons that outlive a test: each test starts logged out
        RuntimeEnvironment.getApplication();
        AuthPreference.getInstance().clear();
        LoginResultPreference.getInstance().clearLoginResult().apply();
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                out.write(b);
            }
        }, true, "UTF-8"));
    }

    @Override
    protected void after() {
        System.setOut(out);
        server.stop();
    }

    /** The last code the server sent to the phone by SMS. */
    public String lastCode(String tel) throws Exception {
        Matcher m = Pattern.compile("captcha for " + tel + " \\(type \\d\\): (\\d+)").matcher(printed.toString("UTF-8"));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Builds the next screen that was started, passing over system requests such as for permissions. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Enters the phone and password on the login screen and taps the login button. */
    public static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
