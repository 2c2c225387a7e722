/*
 * Notice shown after the auth system upgrade. It reads a phone number from the launching intent
 * and shows it in a colored HTML message, then offers two actions. Forgot password opens
 * RegisterOrFrogetActivity with 2 and closes this screen. Login only closes it, returning to the
 * screen below.
 */
package com.alnevex.xxtuincom.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ActivityUpgradeNotifyBinding;
import com.alnevex.xxtuincom.ui.AppActivity;

/**
 * Auth系统升级提示界面
 */

public class AuthUpgradeNotifyActivity extends AppActivity {
    private ActivityUpgradeNotifyBinding binding;
    private String phone;

    /**
     * The phone is required and is stored under the "phone" extra that readPhone reads back.
     */
    public static void startActivity(AppActivity parent, @NonNull String phone) {
        Intent intent = new Intent(parent, AuthUpgradeNotifyActivity.class);

        intent.putExtra("phone", phone);

        parent.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityUpgradeNotifyBinding) setToolbarContentView(AuthUpgradeNotifyActivity.this,
                R.layout.activity_upgrade_notify);

        // Must run before setupViews, which puts the phone into the message text.
        readPhone();

        setupViews();

        setupListeners();
    }

    private void readPhone() {
        this.phone = getIntent().getStringExtra("phone");
    }

    private void setupViews() {
        setTitle("系统升级", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        binding.notifyTitleText.setText("提醒");
        // The template has a single %s, so the second phone argument is unused. The font tag
        // colors the number, and br tags add a blank line before the second paragraph.
        binding.notifyDescText.setText(Html.fromHtml(String.format("<font color=\"#F09F09\">%s</font>用户, 为了更方" +
                "便您使用，系统进行了升级。" +
                "<br><br>如您已升级，可直接登录使用沃行讯通的功能，如忘记密码，请点击“忘记密码”进行修改。", phone, phone)));
    }


    private void setupListeners() {
        binding.forgetText.setOnClickListener(e -> {
            // Closing this screen after the launch means going back from the forgot-password
            // screen skips this notice.
            RegisterOrFrogetActivity.startRegisterOrFrogetActivity(this, 2);

            finish();
        });

        binding.loginText.setOnClickListener(e -> finish());
    }
}
