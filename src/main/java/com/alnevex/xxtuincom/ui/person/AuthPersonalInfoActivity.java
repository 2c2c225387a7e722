/*
 * Profile screen for the signed-in user. On creation it loads the sex and career options from
 * string arrays and the cached detail and simple records from AuthPreference, then shows any
 * cached detail. It then always fetches fresh detail from "user/getUserDetail.do". The avatar,
 * nickname, sex, age and industry rows refuse with a toast until detail exists. Otherwise each
 * opens a dialog that is created once and reused. Confirming sends only the edited field to
 * "user/updateUserInfo.do" through updateUserInfo. Its UpdateListener then updates the stored
 * AuthPreference copy and the row's text. A new avatar goes from camera or gallery, through
 * cropping, to a base64 upload, and finishes with a detail reload.
 */
package com.alnevex.xxtuincom.ui.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.auth.AuthRequest;
import com.alnevex.xxtuincom.data.auth.HttpAuthController;
import com.alnevex.xxtuincom.data.auth.request.AuthUpdateUserQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthUserInfoQuery;
import com.alnevex.xxtuincom.data.auth.response.AuthDetailInfoResult;
import com.alnevex.xxtuincom.data.auth.response.AuthSimpleInfoResult;
import com.alnevex.xxtuincom.databinding.ActivityPersonalInfoBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.tool.ClearCacheUtil;
import com.alnevex.xxtuincom.tool.CollectionUtil;
import com.alnevex.xxtuincom.tool.PictureUtil;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.widget.EditDialog;
import com.alnevex.xxtuincom.widget.MyPicker.DataPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人资料界面
 */
public class AuthPersonalInfoActivity extends AppActivity {
    /**
     * Bottom choice of avatar source; its first option opens the camera and its second the gallery
     * (wired at the end of bindListeners).
     */
    private PictureMethodFragment pictureFragment;

    /**
     * This dialog and the three fields below are created on the first tap of their row and reused
     * afterwards, so their listeners are bound only once.
     */
    private EditDialog nicknameDialog;
    private DataPickerDialog sexPicker;
    private EditDialog ageDialog;
    private DataPickerDialog careerPicker;
    /**
     * Shared by every request; it is created and dismissed at once during setup, so later calls
     * only show or hide the same instance.
     */
    private AlertDialog loadingDialog;
    private ActivityPersonalInfoBinding binding;
    /**
     * Null until the cache or the network supplies it; hasUserInfo uses it to gate every edit row.
     */
    private AuthDetailInfoResult detailInfo;
    /**
     * Read from AuthPreference and assumed non-null: setup reads its uname, and every request
     * takes its uuid.
     */
    private AuthSimpleInfoResult simpleInfo;
    private List<String> sexList = new ArrayList<>();
    /**
     * Filled from R.array.CareerList; a stored career code n maps to entry n-1, and code 0 or
     * below means none.
     */
    private List<String> careerList = new ArrayList<>();

    public static void startActivity(AppActivity activity) {
        Intent intent = new Intent(activity, AuthPersonalInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info);
        // Must run first, because the view setup reads simpleInfo and showUserDetail indexes
        // careerList.
        loadLocalOptions();
        initToolbarAndViews();
        bindListeners();
        // The loading dialog shows only when nothing was cached; with cached data the refresh runs
        // silently in the background.
        loadUserDetail(detailInfo == null);
        // The logout row is hidden on this screen, although its confirm handler is still bound
        // below.
        binding.tvQuit2.setVisibility(View.GONE);
    }

    private void loadLocalOptions() {
        //预设职业选项
        String[] careers = getResources().getStringArray(R.array.CareerList);
        careerList.addAll(Arrays.asList(careers));
        //预设性别选项
        String[] sexes = getResources().getStringArray(R.array.SexList);
        sexList.addAll(Arrays.asList(sexes));
        detailInfo = AuthPreference.getInstance().getDetailInfo();
        simpleInfo = AuthPreference.getInstance().getSimpleInfo();
    }

    private void initToolbarAndViews() {
        setTitle("个人资料", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        pictureFragment = PictureMethodFragment.newInstance();
        // Built once with the shared dialog manager and hidden immediately, so it exists before
        // any request calls show().
        loadingDialog = GciDialogManager2.getInstance().showDefaultLoadingDialog(this, true);
        loadingDialog.dismiss();
        // The account name fills the phone row until fetched detail replaces it with the tel
        // value.
        binding.tvPhone.setText(simpleInfo.uname);
        if (detailInfo != null) {
            showUserDetail(detailInfo);
        }
    }

    /**
     * Also stores the record in the detailInfo field, so after a network load the edit rows unlock
     * and use the fresh values.
     */
    private void showUserDetail(AuthDetailInfoResult userInfo) {
        this.detailInfo = userInfo;
        // A null age shows the "please enter" hint instead of the text "null".
        if (userInfo.age == null) {
            binding.tvAge.setHint("请输入");
        } else {
            binding.tvAge.setText(userInfo.age + "");
        }
        binding.tvPhone.setText(userInfo.tel);
        binding.tvName.setText(userInfo.nickname);
        binding.tvSex.setText(userInfo.sex);
        // Normalises the code: null stays null, zero or negative becomes 0, and a positive code is
        // kept. For example, career 3 shows careerList.get(2); 0 or null shows the "please select"
        // hint.
        Integer career = userInfo.career;
        if (career != null) {
            if (career <= 0) {
                career = 0;
            } else {
                career = userInfo.career;
            }
        }
        if (career != null && career != 0) {
            binding.tvIndustry.setText(careerList.get(career - 1));
        } else {
            binding.tvIndustry.setHint("请选择");
        }

        // Loads the avatar URL as a bitmap with full disk caching; the default head image is shown
        // while loading.
        Glide.with(this)
                .load(userInfo.headimgurl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_head_default)
                .into(binding.ivHead);
    }

    /**
     * True once detail has come from the cache or the network; the five edit rows check it first.
     */
    private boolean hasUserInfo() {
        return detailInfo != null;
    }

    private void bindListeners() {
        // Asks for confirmation and only calls logout on the positive button; cancel does nothing.
        binding.tvQuit2.setOnClickListener(v -> {
            GciDialogManager2.getInstance()
                    .showConfirmDialog(this, true, "退出登录", "确定退出当前账号?",
                            "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    logout();
                                }
                            }, null, null);
        });
        binding.lnyHead.setOnClickListener(v -> {
            if (!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }
            // Shows the camera-or-gallery sheet; the choice is handled by the listener set at the
            // end of this method.
            pictureFragment.show(getSupportFragmentManager(), AuthPersonalInfoActivity.class.getSimpleName());
        });
        binding.lnyName.setOnClickListener(v -> {
            if (!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }
            if (nicknameDialog == null) {
                nicknameDialog = new EditDialog(this, "昵称", EditDialog.EditType.EDIT_NAME,
                        new String[]{"确定", "取消"}, new EditDialog.OnItemClickListener() {
                    @Override
                    public void onFirstButtonClick(final String value) {
                        // An empty nickname is rejected before any request is sent.
                        if (TextUtils.isEmpty(value)) {
                            showToast("昵称不为空");
                            return;
                        }
                        AuthUpdateUserQuery userQuery = new AuthUpdateUserQuery();
                        userQuery.nickname = value;
                        updateUserInfo(userQuery, new UpdateListener() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    //更新存储
                                    AuthDetailInfoResult detailInfo = AuthPreference.getInstance().getDetailInfo();
                                    detailInfo.nickname = userQuery.nickname;
                                    AuthPreference.getInstance().setDetailInfo(detailInfo).apply();
                                    AuthSimpleInfoResult simpleInfo = AuthPreference.getInstance().getSimpleInfo();
                                    simpleInfo.nickname = userQuery.nickname;
                                    AuthPreference.getInstance().setSimpleInfo(simpleInfo).apply();
                                    //更新界面
                                    binding.tvName.setText(value);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSecondButtonClick(String nextKey) {

                    }
                });
            }
            // Pre-fills the dialog with the nickname currently on screen.
            String val = binding.tvName.getText().toString().trim();
            nicknameDialog.show(val);
        });

        binding.lnySex.setOnClickListener(v -> {
            if (!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }
            if (sexPicker == null) {
                sexPicker = new DataPickerDialog.Builder(this)
                        .setData(sexList)
                        .setSelection(1)
                        .setCancelText("取消")
                        .setTitle("性别")
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(final String value, int index) {
                                AuthUpdateUserQuery userQuery = new AuthUpdateUserQuery();
                                // Index 0 maps to "女" and any other index to "男", so this depends
                                // on SexList listing female first.
                                userQuery.sex = index == 0 ? "女" : "男";
                                updateUserInfo(userQuery, new UpdateListener() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            //更新存储
                                            AuthDetailInfoResult detailInfo = AuthPreference.getInstance().getDetailInfo();
                                            detailInfo.sex = userQuery.sex;
                                            AuthPreference.getInstance().setDetailInfo(detailInfo).apply();
                                            //更新界面
                                            binding.tvSex.setText(value);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .create();
            }
            sexPicker.show();
            String defaultValue;
            if (detailInfo == null || TextUtils.isEmpty(detailInfo.sex) || "女".equals(detailInfo.sex)) {
                defaultValue = sexList.get(0);
            } else {
                defaultValue = sexList.get(1);
            }
            sexPicker.setSelection(defaultValue);
        });
        binding.lnyAge.setOnClickListener(v -> {
            if (!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }
            if (ageDialog == null) {
                ageDialog = new EditDialog(this, "年龄", EditDialog.EditType.EDIT_AGE,
                        new String[]{"确定", "取消"}, new EditDialog.OnItemClickListener() {
                    @Override
                    public void onFirstButtonClick(final String value) {
                        // An empty value or exactly "0" is rejected with a toast; anything else is
                        // parsed with parseIntSafe and sent.
                        if (!TextUtils.isEmpty(value) && !value.equals("0")) {
                            AuthUpdateUserQuery userQuery = new AuthUpdateUserQuery();
                            userQuery.age = AppTool.parseIntSafe(value);
                            updateUserInfo(userQuery, new UpdateListener() {
                                @Override
                                public void onResult(boolean success) {
                                    if (success) {
                                        //更新存储
                                        AuthDetailInfoResult detailInfo = AuthPreference.getInstance().getDetailInfo();
                                        detailInfo.age = userQuery.age;
                                        AuthPreference.getInstance().setDetailInfo(detailInfo).apply();
                                        //更新界面
                                        binding.tvAge.setText(value);
                                    }
                                }
                            });
                        } else {
                            showToast("年龄不小于0");
                        }
                    }

                    @Override
                    public void onSecondButtonClick(String nextKey) {

                    }
                });
            }
            // Pre-fills with the age on screen; when only the hint is shown, the text is empty.
            String val = binding.tvAge.getText().toString().trim();
            ageDialog.show(val);
        });
        binding.lnyIndustry.setOnClickListener(v -> {
            if (!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }
            if (careerPicker == null) {
                careerPicker = new DataPickerDialog.Builder(this)
                        .setData(careerList)
                        .setSelection(1)
                        .setCancelText("取消")
                        .setTitle("职业")
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(final String value, final int position) {
                                AuthUpdateUserQuery userQuery = new AuthUpdateUserQuery();
                                // The picker position is stored as a code one higher, e.g.
                                // position 0 becomes career 1, matching the minus-one lookup in
                                // showUserDetail.
                                userQuery.career = position + 1;
                                updateUserInfo(userQuery, new UpdateListener() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            //更新存储
                                            AuthDetailInfoResult detailInfo = AuthPreference.getInstance().getDetailInfo();
                                            detailInfo.career = userQuery.career;
                                            AuthPreference.getInstance().setDetailInfo(detailInfo).apply();
                                            //更新界面
                                            binding.tvIndustry.setText(careerList.get(position));
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .create();
            }
            careerPicker.show();
            String defaultValue;
            int career;
            // Picks the initial picker row: a missing or non-positive career selects the first
            // entry, and career n selects entry n-1.
            if (detailInfo.career == null || detailInfo.career <= 0) {
                career = 0;
            } else {
                career = detailInfo.career - 1;
            }
            defaultValue = careerList.get(career);
            careerPicker.setSelection(defaultValue);
        });


        // The first option launches the camera and the second the gallery; both results come back
        // through onActivityResult.
        pictureFragment.setOnMethodSelectListener(new PictureMethodFragment.OnMethodSelectListener() {
            @Override
            public void onFirstMethodSelected() {
                PictureUtil.openCamera(AuthPersonalInfoActivity.this);
            }

            @Override
            public void onSecondMethodSelected() {
                PictureUtil.openGallery(AuthPersonalInfoActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result goes first to PictureUtil.onActivityResult and then to
        // handleCropResult, which is given a head.jpg path built from the app's external files
        // directory.
        PictureUtil.onActivityResult(this, requestCode, resultCode, data);
        PictureUtil.handleCropResult(
                getContext(),
                getContext().getExternalFilesDir(null) + "pic/" + "head.jpg",
                requestCode, resultCode, data, new PictureUtil.ImageResultCallbacks() {
                    @Override
                    public void onImageResult(int imageCode, final Bitmap bitmap) {
                        // The cropped bitmap is sent inline as a base64 string in the pic field.
                        final String base64 = PictureUtil.bitmapToBase64(bitmap);
                        // Nothing is uploaded until detail has been loaded.
                        if (detailInfo != null) {
                            AuthUpdateUserQuery userQuery = new AuthUpdateUserQuery();
                            userQuery.pic = base64;
                            updateUserInfo(userQuery, new UpdateListener() {
                                @Override
                                public void onResult(boolean success) {
                                    if (success) {
                                        // Reloads detail with the loading dialog so that the new
                                        // headimgurl returned by the server is shown and stored.
                                        loadUserDetail(true);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Clears the external, internal and cookie caches, then history, the stored login result, the
     * auth records and the collection cache, and finally closes the screen.
     */
    private void logout() {
        ClearCacheUtil cacheUtil = new ClearCacheUtil(this);
        cacheUtil.clearExternalCache();
        cacheUtil.clearInternalCache();
        cacheUtil.clearCookies();
        HistoryPreference.getInstance().clearHistory().apply();
        LoginResultPreference.getInstance().clearLoginResult().apply();
        AuthPreference.getInstance().clear();
        CollectionUtil.getInstance().clearCache();
        binding.tvQuit2.setVisibility(View.GONE);
        finish();
    }

    /**
     * The show flag only decides whether onStart raises the loading dialog; onFinish dismisses it
     * either way.
     */
    private void loadUserDetail(final boolean show) {
        AuthUserInfoQuery query = new AuthUserInfoQuery();
        query.uuid = simpleInfo.uuid;
        AuthRequest<AuthUserInfoQuery> request = new AuthRequest<AuthUserInfoQuery>(query);
        HttpAuthController.getInstance()
                .httpWebDataAsyn("user/getUserDetail.do", request, AuthDetailInfoResult.class,
                        new HttpBaseCallBack<AuthDetailInfoResult>() {
                            @Override
                            public void onStart() {
                                if (show) {
                                    loadingDialog.show();
                                }
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(AuthDetailInfoResult body) {
                                onDetailLoaded(body);
                            }

                            // Displays the detail, then copies its uname and headimgurl into the
                            // stored simple record, and saves both records with one apply().
                            public void onDetailLoaded(AuthDetailInfoResult userInfo) {
                                showUserDetail(userInfo);
                                AuthSimpleInfoResult simpleInfo = AuthPreference.getInstance().getSimpleInfo();
                                simpleInfo.uname = userInfo.uname;
                                simpleInfo.headimgurl = userInfo.headimgurl;
                                AuthPreference.getInstance()
                                        .setSimpleInfo(simpleInfo).setDetailInfo(userInfo).apply();
                            }

                            @Override
                            public void onError(Exception e) {
                                showToast(e);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public boolean onNetworkError() {
                                return false;
                            }
                        });
    }

    private void updateUserInfo(AuthUpdateUserQuery userQuery, final UpdateListener listener) {
        // Every update is stamped with the current user's uuid; callers set only the field they
        // change.
        userQuery.uuid = simpleInfo.uuid;
        AuthRequest<AuthUpdateUserQuery> request = new AuthRequest<AuthUpdateUserQuery>(userQuery);
        HttpAuthController.getInstance()
                .httpWebDataAsyn("user/updateUserInfo.do", request, Object.class,
                        new HttpBaseCallBack<Object>() {
                            // onStart always shows the loading dialog; because onFinish is empty,
                            // each outcome callback below dismisses it itself.
                            @Override
                            public void onStart() {
                                loadingDialog.show();
                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(Object body) {
                                // Dismisses the dialog before the listener runs, so the listener's
                                // storage and view updates happen with it closed; the success
                                // toast follows.
                                loadingDialog.dismiss();
                                if (listener != null) {
                                    listener.onResult(true);
                                }
                                showToast("更改信息成功");
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed request reports false, so the caller leaves storage and
                                // the screen unchanged.
                                loadingDialog.dismiss();
                                if (listener != null) {
                                    listener.onResult(false);
                                }
                                showToast(e);
                            }

                            @Override
                            public boolean onNetworkError() {
                                // A network failure is also reported as false, the same way as
                                // onError.
                                loadingDialog.dismiss();
                                if (listener != null) {
                                    listener.onResult(false);
                                }
                                return false;
                            }
                        });
    }

    /**
     * Callback for updateUserInfo: true only on onSuccess, false on an error or a network failure.
     */
    public interface UpdateListener {
        void onResult(boolean success);
    }

}
