/*
 * Generic screen whose layout is chosen at runtime by resource name. startActivity packs a title
 * and a layout name into the intent. onCreate resolves the name to a layout id and shows it either
 * on its own or under a white toolbar with a back icon.
 */
package com.alnevex.xxtuincom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alnevex.xxtuincom.R;

public class UniversalActivity extends AppActivity {


    public static void startActivity(final AppActivity activity, @NonNull String title, String resId) {
        final Intent intent = new Intent(activity, UniversalActivity.class);
        intent.putExtra("universal_title", title);
        intent.putExtra("universal_res_id", resId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("universal_title");
        String resId = getIntent().getStringExtra("universal_res_id");
        // Looks up a layout with this name in the app package; getIdentifier returns 0 when no
        // such layout exists.
        int res = getResources().getIdentifier(resId, "layout", getPackageName());
        // An empty or missing title skips the toolbar, and the layout is set directly as the
        // content view.
        if (TextUtils.isEmpty(title)) {
            setContentView(res);
        } else {
            setToolbarContentView(this, res);
            setToolbarBackground(R.color.color_ffffff);
            setTitle(title, 2);
            setToolbarBackIcon(2, R.drawable.back_orange_24);
        }
    }



}
