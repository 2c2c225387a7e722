/*
 * Lets the user pick one of three modes, identified by the codes 100, 101 and 102. On creation the
 * stored mode is read; -1 means none has been saved, and any other value highlights the matching
 * button without leaving the screen. Tapping a mode button does four things: it highlights that
 * button, opens MainActivity, finishes this screen, stores the code and posts it as a
 * MyMessageEvent on the default EventBus. The back button finishes the screen. If no mode was
 * saved yet, back first stores 100 and opens MainActivity, without posting an event.
 */
package com.alnevex.xxtuincom.ui.mode;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.model.MyMessageEvent;
import com.alnevex.xxtuincom.databinding.ActivityModeBinding;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 模式切换
 */

public class ModeActivity extends AppActivity {

    /**
     * Set in onCreate; Select reads the three mode views through it, so Select must not run before
     * onCreate.
     */
    private ActivityModeBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mode);
        // Assigned to a field inherited from AppActivity; dark status-bar font is applied together
        // with the orange bar colour.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
        immersionBar.statusBarColor(R.color.color_FF8C2C);
        // -1 means no mode has been saved yet, so nothing is highlighted.
        int modeState = DataHelper.getLocalMode(this);
        if (modeState != -1) {
            // Passing false only highlights the button, so reopening this screen does not
            // immediately bounce back to MainActivity.
            Select(modeState, false);
        }
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.mode102.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select(…, true) calls finish(), but finish() only schedules the close, so the
                // store and the event post below still run.
                Select(102, true);
                DataHelper.setLocalMode(ModeActivity.this, 102);
                MyMessageEvent messageEvent = new MyMessageEvent(102);
                // Subscribers receive 102 as the newly chosen mode; the other two buttons post 101
                // and 100 the same way.
                EventBus.getDefault().post(messageEvent);
            }
        });

        binding.mode101.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select(101, true);
                DataHelper.setLocalMode(ModeActivity.this, 101);
                MyMessageEvent messageEvent = new MyMessageEvent(101);
                EventBus.getDefault().post(messageEvent);
            }
        });

        binding.mode100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select(100, true);
                DataHelper.setLocalMode(ModeActivity.this, 100);
                MyMessageEvent messageEvent = new MyMessageEvent(100);
                EventBus.getDefault().post(messageEvent);
            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int modeState = DataHelper.getLocalMode(ModeActivity.this);
                // With no saved mode, leaving the screen falls back to mode 100 and opens
                // MainActivity, so the app never continues without a mode.
                if (modeState == -1) {
                    Select(100, false);
                    DataHelper.setLocalMode(ModeActivity.this, 100);
                    MainActivity.startMainActivity(ModeActivity.this);
                    finish();
                } else {
                    // A mode already exists, so the screen simply closes and the previous screen
                    // stays as it was.
                    finish();
                }
            }
        });
    }

    /**
     * 已选中状态
     */
    public void Select(int type, boolean transform) {
        // Marks exactly one of the three views as selected for 100, 101 or 102. Any other code
        // leaves the selection unchanged but still navigates when transform is true.
        switch (type) {
            case 100:
                binding.mode101.setSelected(false);
                binding.mode100.setSelected(true);
                binding.mode102.setSelected(false);
                break;
            case 101:
                binding.mode101.setSelected(true);
                binding.mode100.setSelected(false);
                binding.mode102.setSelected(false);
                break;
            case 102:
                binding.mode101.setSelected(false);
                binding.mode100.setSelected(false);
                binding.mode102.setSelected(true);
                break;
            default:
                break;
        }
        if (transform) {
            MainActivity.startMainActivity(this);
            finish();
        }
    }
}
