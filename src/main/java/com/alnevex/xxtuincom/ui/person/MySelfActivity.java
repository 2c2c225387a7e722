/*
 * Opens a screen with no toolbar and a black status bar, hosting MySelfFragment as its main
 * fragment. If a main fragment is already attached (for example after the activity is recreated),
 * that fragment is reused instead of adding a second instance.
 */
package com.alnevex.xxtuincom.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.ui.AppActivity;

public class MySelfActivity extends AppActivity {

    public static void startMySelfActivity(Context context) {
        Intent intent = new Intent(context, MySelfActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_no_toolbar);
        setStatusBarColor(R.color.color_000000);
        MySelfFragment fragment = (MySelfFragment) findMainFragment();
        // No existing fragment was found, so a new one is created and registered under its class
        // name.
        if (fragment == null) {
            fragment = MySelfFragment.newInstance();
            setMainFragment(fragment, MySelfFragment.class.getName());
        }
    }
}
