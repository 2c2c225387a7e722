/*
 * Displays the user's head picture: it sets up the toolbar, then uses Glide to load headimgurl
 * from the stored auth detail info, showing the default head drawable until the image arrives.
 */
package com.alnevex.xxtuincom.ui.person;

import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ActivityPhotoBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.ui.AppActivity;

public class PhotoActivity extends AppActivity {
    private ActivityPhotoBinding binding;

    public static void startActivity(AppActivity activity) {
        activity.startActivity(new Intent(activity, PhotoActivity.class));
    }

    /**
     * activity生命周期-onCreate
     *
     * @param savedInstanceState 存储数据的Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPhotoBinding) setToolbarContentView(this, R.layout.activity_photo);

        setTitle("图片", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        // The URL comes from the auth preference, not from the profile edited in
        // PersonalInfoActivity.
        String url = AuthPreference.getInstance().getDetailInfo().headimgurl;
        Glide.with(this).load(url).asBitmap()
                .placeholder(R.drawable.ic_head_default)
                .into(binding.ivPhoto);
    }
}
