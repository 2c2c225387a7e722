package com.alnevex.xxtuincom.ui.mode;

import android.app.Application;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing passenger, driver or tourist stores the mode and opens the home screen; leaving the
 * first choice unmade stores passenger.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeActivityTest {

    @Test
    public void theChosenModeIsStoredAndHomeOpens() {
        Application app = RuntimeEnvironment.getApplication();
        DataHelper.setLocalMode(app, -1);
        ModeActivity mode = Robolectric.buildActivity(ModeActivity.class).setup().get();

        mode.findViewById(R.id.mode101).performClick();

        assertEquals(101, DataHelper.getLocalMode(app));
        assertEquals(MainActivity.class.getName(), shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mode.isFinishing());
    }

    @Test
    public void leavingTheFirstChoiceStoresPassenger() {
        Application app = RuntimeEnvironment.getApplication();
        DataHelper.setLocalMode(app, -1);
        ModeActivity mode = Robolectric.buildActivity(ModeActivity.class).setup().get();

        mode.findViewById(R.id.back).performClick();

        assertEquals(100, DataHelper.getLocalMode(app));
        assertEquals(MainActivity.class.getName(), shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
    }
}
