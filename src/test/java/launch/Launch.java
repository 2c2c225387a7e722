package launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a program as a user does: its launcher from the manifest, then each screen that the
 * program itself starts, as far as the build reaches. Prints the texts each screen shows and
 * writes a screenshot of the last one to target/&lt;package&gt;-start.png.
 * Run by the README's start commands; the surefire execution picks the program.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        oldserver.OldServer older = oldserver.OldServer.start(18091);
        server.CityServer city = server.CityServer.start(0);
        System.setProperty("xxtuincom.data.url", city.url() + "data/");
        System.setProperty("xxtuincom.auth.url", city.url() + "auth/");
        try {
            start(RuntimeEnvironment.getApplication());
        } finally {
            older.stop();
            city.stop();
        }
    }

    private void start(Application app) throws Exception {
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            System.out.println("no launcher in the build yet");
            return;
        }
        Activity shown = null;
        for (int step = 0; intent != null && step < 6; step++) {
            if (intent.getComponent() == null) {
                System.out.println("== a system screen: " + intent.getAction());
                break;
            }
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> screen;
            try {
                screen = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not in the build yet");
                break;
            }
            shown = Robolectric.buildActivity(screen, intent).setup().get();
            // screens hand work to threads and timers: give them up to 10 s of real time
            for (int wait = 0; wait < 100 && shadowOf(shown).peekNextStartedActivity() == null; wait++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            System.out.println("== " + name);
            printTexts(shown.getWindow().getDecorView());
            intent = shadowOf(shown).getNextStartedActivity();
            if (intent == null) {
                intent = tap(app, shown);
            }
        }
        if (shown != null) {
            View root = shown.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target", app.getPackageName() + "-start.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }
    }

    /**
     * A screen that waits for the user: taps the view named by -Dlaunch.tap (an id name, e.g.
     * mode100 for the app's first-run mode choice) if the screen has it.
     */
    private static Intent tap(Application app, Activity shown) {
        int id = app.getResources().getIdentifier(System.getProperty("launch.tap", ""), "id", app.getPackageName());
        View view = id == 0 ? null : shown.findViewById(id);
        if (view == null) {
            return null;
        }
        System.out.println("-- tap " + System.getProperty("launch.tap"));
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(shown).getNextStartedActivity();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
