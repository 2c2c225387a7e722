/*
 * Shows the "About us" screen: a white toolbar with an orange back icon, and the app version read
 * through AppTool, shown as "v " followed by the version name.
 */
package com.alnevex.xxtuincom.ui.person;

import android.content.Intent;
import android.os.Bundle;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ActivityAboutBinding;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AppActivity;

/**
 * 关于Activity
 */
public class AboutActivity extends AppActivity {
    /**
     * Takes an AppActivity rather than a plain Context, and launches the screen with an explicit
     * intent.
     */
    public static void startActivity(AppActivity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setToolbarContentView returns the binding, which is cast to the layout's generated type
        // so the version text view can be reached.
        ActivityAboutBinding binding = (ActivityAboutBinding) setToolbarContentView(this, R.layout.activity_about);
        setTitle("关于我们", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        binding.tvVersion.setText("v "+ AppTool.getVersionName(this));
    }
}
