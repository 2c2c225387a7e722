package com.alnevex.xxtuincom.ui.person;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.logIn;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.next;
import static com.alnevex.xxtuincom.ui.person.MySelfFragmentTest.openLogin;
import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
    public void theNextUserSeesAndEditsTheirOwnProfile() throws Exception {
        // the first user's profile is kept on the phone, then that user logs out there
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        Activity login = openLogin(main);
        logIn(login, "13800000001", "abc123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        main.pause().resume();
        MySelfFragment page = (MySelfFragment) main.get().getSupportFragmentManager().findFragmentByTag("MySelfFragment");
        page.getView().findViewById(R.id.iv_head).performClick();
        Activity first = next(main.get());
        waitFor(() -> "小明".equals(text(first, R.id.tv_name)));
        first.findViewById(R.id.tv_quit2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        main.pause().resume();
        page.getView().findViewById(R.id.tv_login).performClick();
        Activity second = next(main.get());
        logIn(second, "13800000002", "pass1234");
        waitFor(second::isFinishing);
        main.pause().resume();
        page.getView().findViewById(R.id.iv_head).performClick();
        Activity info = next(main.get());
        assertNotEquals("小明", text(info, R.id.tv_name));
        assertEquals("13800000002", text(info, R.id.tv_phone));
        waitFor(() -> "阿华".equals(text(info, R.id.tv_name)));

        info.findViewById(R.id.lny_name).performClick();
        edit("阿强");
        waitFor(() -> "阿强".equals(text(info, R.id.tv_name)));
        info.findViewById(R.id.lny_sex).performClick();
        pick(1);
        waitFor(() -> "男".equals(text(info, R.id.tv_sex)));
        info.findViewById(R.id.lny_age).performClick();
        edit("31");
        waitFor(() -> "31".equals(text(info, R.id.tv_age)));
        info.findViewById(R.id.lny_industry).performClick();
        pick(2);
        String career = info.getResources().getStringArray(R.array.CareerList)[2];
        waitFor(() -> career.equals(text(info, R.id.tv_industry)));

        info.finish();
        page.getView().findViewById(R.id.iv_head).performClick();
        Activity again = next(main.get());
        long loaded = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > loaded);
        assertEquals("阿强 男 31 " + career, text(again, R.id.tv_name) + " " + text(again, R.id.tv_sex) + " "
                + text(again, R.id.tv_age) + " " + text(again, R.id.tv_industry));
    }

    @Test
    public void aPickedPictureIsCroppedUploadedAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        Activity login = openLogin(main);
        logIn(login, "13800000002", "pass1234");
        waitFor(login::isFinishing);
        main.pause().resume();
        MySelfFragment page = (MySelfFragment) main.get().getSupportFragmentManager().findFragmentByTag("MySelfFragment");
        page.getView().findViewById(R.id.iv_head).performClick();
        Activity info = next(main.get());
        waitFor(() -> "阿华".equals(text(info, R.id.tv_name)));

        info.findViewById(R.id.lny_head).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // the gallery hands back a picture, the crop app writes its square cut where it is asked to
        File picked = new File(info.getExternalFilesDir(null), "picked.jpg");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getData());
        try (OutputStream out = info.getContentResolver().openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> shown(info.findViewById(R.id.iv_head)));

        info.finish();
        main.pause().resume();
        waitFor(() -> shown(page.getView().findViewById(R.id.iv_head)));
    }

    /** A picture from the server in place of the default head. */
    private static boolean shown(ImageView head) {
        return head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.ic_head_default;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void edit(String value) {
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_content)).setText(value);
        edit.findViewById(R.id.btn_first).performClick();
    }

    private static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_data)).setValue(index);
        picker.findViewById(R.id.tv_confirm).performClick();
    }
}
