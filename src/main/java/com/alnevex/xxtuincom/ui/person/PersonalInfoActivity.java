/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, age, career and phone
 * number, with a logout action. On create it reads the cached login record and profile, drops the
 * cached profile if its id differs from the login id, and draws any cached values. It then always
 * fetches the profile by phone number and caches the answer in both preferences. Each edit clones
 * the current profile, changes one field, posts it through updateUserInfo, and copies the field
 * back into userDetails only when the request succeeds. An avatar change goes from the picture
 * chooser to camera or gallery, then crop, Base64 upload and a full reload.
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
import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.GetUserByTelQuery;
import com.alnevex.xxtuincom.data.resultData.LoginResult;
import com.alnevex.xxtuincom.data.user.resultData.UserDetailsResult;
import com.alnevex.xxtuincom.databinding.ActivityPersonalInfoBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.sharePreference.UserPreference;
import com.alnevex.xxtuincom.tool.ClearCacheUtil;
import com.alnevex.xxtuincom.tool.CollectionUtil;
import com.alnevex.xxtuincom.tool.PictureUtil;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.widget.EditDialog;
import com.alnevex.xxtuincom.widget.MyPicker.DataPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalInfoActivity extends AppActivity {
    private ActivityPersonalInfoBinding binding;
    /**
     * Labels read once from the string arrays in initData; the edit handlers turn picker positions
     * into stored codes, with career position i saved as i+1.
     */
    private List<String> sexOptions = new ArrayList<>();
    private List<String> careerOptions = new ArrayList<>();
    /**
     * Pickers and edit dialogs are built on the first tap and then reused, and their listeners
     * always read the current userDetails field when they fire.
     */
    private DataPickerDialog sexPicker;
    private DataPickerDialog careerPicker;
    private EditDialog nameDialog;
    private EditDialog ageDialog;
    private PictureMethodFragment pictureMethodFragment;
    /**
     * Login record; when none is stored it becomes a stub holding only the auth phone number, and
     * each profile load copies uname, pic and id into it.
     */
    private LoginResult loginResult;
    /**
     * Current profile, null until a matching cache entry or a server answer exists; every edit row
     * checks it through hasUserInfo before cloning it.
     */
    private UserDetailsResult userDetails;
    /**
     * One dialog instance shared by the load and update requests.
     */
    private AlertDialog loadingDialog;

    public static void startActivity(AppActivity activity) {
        activity.startActivity(new Intent(activity, PersonalInfoActivity.class));
    }

    /**
     * activity生命周期-onCreate
     *
     * @param savedInstanceState 存储数据的Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info);
        initData();
        initViews();
        setClickListeners();
        // The progress dialog is shown only when nothing cached could be drawn; with a cached
        // profile the refresh runs silently and redraws on success.
        loadUserInfo(userDetails==null);
        // The logout row is visible only while a login record is stored.
        boolean loggedIn = LoginResultPreference.getInstance().isLoggedIn();
        binding.tvQuit2.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        String[] strings = getResources().getStringArray(R.array.CareerList);
        careerOptions.addAll(Arrays.asList(strings));
        String[] sexOptionss = getResources().getStringArray(R.array.SexList);
        sexOptions.addAll(Arrays.asList(sexOptionss));
        this.userDetails = UserPreference.getInstance().getUserDetailsResult();
        this.loginResult = LoginResultPreference.getInstance().getLoginResult();
        if (loginResult == null) {
            // Logged in through the auth server only: the phone number comes from its user info.
            loginResult = new LoginResult();
            loginResult.tel = AuthPreference.getInstance().getSimpleInfo().tel;
        }
        // Example: a login id of 12 against a cached profile id of 7 discards the cache, so the
        // screen waits for the server instead of drawing the cached data.
        if (userDetails != null && !Integer.valueOf(loginResult.id).equals(userDetails.id)) {
            // The cache holds the profile of the user logged in before.
            userDetails = null;
        }
    }

    private void initViews() {
        setTitle("个人资料", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        // Created once and reused for every tap on the head row.
        pictureMethodFragment = PictureMethodFragment.newInstance();
        // Created and hidden at once so both request paths can later show and dismiss this same
        // instance.
        loadingDialog = GciDialogManager2.getInstance().showDefaultLoadingDialog(this, true);
        loadingDialog.dismiss();
        // The phone number is drawn even when no profile is available yet.
        binding.tvPhone.setText(loginResult.tel);
        if(userDetails != null) {
            showUserInfo(userDetails);
        }
    }

    /**
     * Draws a profile and also makes it the current one, so every object passed here becomes the
     * one later edits clone. Age and career of null or 0 show only a hint, an empty sex shows a
     * prompt as text, and career c is shown as careerOptions[c-1], so career 3 shows the third
     * label.
     */
    private void showUserInfo(UserDetailsResult details) {
        this.userDetails = details;
        if(details.age == null || details.age == 0) {
            binding.tvAge.setHint("请输入");
        } else {
            binding.tvAge.setText(details.age+"");
        }
        binding.tvName.setText(details.uname);
        binding.tvSex.setText(TextUtils.isEmpty(details.sex) ? "请选择" : details.sex);
        if(details.career == null || details.career==0){
            binding.tvIndustry.setHint("请选择");
        }else{
            binding.tvIndustry.setText(careerOptions.get(details.career-1));
        }
        // Loads the avatar from details.pic, showing the default head drawable until it arrives.
        Glide.with(this).load(details.pic).asBitmap()
                .placeholder(R.drawable.ic_head_default)
                .into(binding.ivHead);
    }

    private boolean hasUserInfo() {
        return userDetails != null;
    }

    private void setClickListeners() {
        // Asks for confirmation first; logout runs only from the positive button, and the negative
        // one just closes the dialog.
        binding.tvQuit2.setOnClickListener(v -> GciDialogManager2.getInstance()
                .showConfirmDialog(this,
                        true,
                        "退出登录",
                        "确定退出当前账号?",
                        "确定",
                        "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        },
                        null,
                        null));


        binding.lnyHead.setOnClickListener(v -> {
            // Every edit row is blocked with a network hint until a profile exists, because the
            // handlers clone userDetails.
            if(!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }
            pictureMethodFragment.show(getSupportFragmentManager(), PersonalInfoActivity.class.getSimpleName());
        });
        binding.lnyName.setOnClickListener(v -> {
            if(!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }
            if (nameDialog == null)
                nameDialog = new EditDialog(this, "昵称", EditDialog.EditType.EDIT_NAME, new String[]{"确定", "取消"}, new EditDialog.OnItemClickListener() {
                    @Override
                    public void onFirstButtonClick(String data) {
                        if (TextUtils.isEmpty(data)) {
                            showToast("昵称不为空");
                            return;
                        }
                        // Changes go to a copy, so userDetails keeps the old name if the request
                        // fails; the copy's pic is set to null, and only the avatar path sends a
                        // pic value.
                        final UserDetailsResult details = userDetails.clone();
                        details.uname = data;
                        details.pic = null;
                        updateUserInfo(details, successful -> {
                            if(successful) {
                                userDetails.uname = details.uname;
                                showUserInfo(userDetails);

                                // The new nickname is also written into the stored login record.
                                loginResult.uname = userDetails.uname;
                                LoginResultPreference.getInstance().setLoginResult(loginResult).apply();
                            }
                        });
                    }

                    @Override
                    public void onSecondButtonClick(String data) {

                    }
                });
            // The dialog opens prefilled with the nickname currently shown.
            nameDialog.show(binding.tvName.getText().toString().trim());
        });
        binding.lnySex.setOnClickListener(v -> {
            if(!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }

            if (sexPicker == null) {
                sexPicker = new DataPickerDialog.Builder(this)
                        .setData(sexOptions)
                        .setSelection(1)
                        .setCancelText("取消")
                        .setTitle("性别")
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDataSelected(String s, int i) {
                                final UserDetailsResult details = userDetails.clone();
                                // Position 0 saves "女" and any other position saves "男", whatever
                                // label sits at that position.
                                details.sex = i == 0 ? "女" : "男";
                                details.pic = null;
                                updateUserInfo(details, successful -> {
                                    if(successful) {
                                        userDetails.sex = details.sex;
                                        showUserInfo(userDetails);
                                    }
                                });
                            }
                        }).create();
            }

            sexPicker.show();
            // After showing, the picker moves to the stored sex label when there is one; otherwise
            // it keeps its last or initial position.
            if (userDetails != null && !TextUtils.isEmpty(userDetails.sex))
                sexPicker.setSelection(userDetails.sex);
        });

        binding.lnyAge.setOnClickListener(v -> {
            if(!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }
            if (ageDialog == null) {
                ageDialog = new EditDialog(this, "年龄", EditDialog.EditType.EDIT_AGE, new String[]{"确定", "取消"},
                        new EditDialog.OnItemClickListener() {
                            @Override
                            public void onFirstButtonClick(String data) {
                                // Empty input and exactly "0" are refused; any other text goes on
                                // to Integer.valueOf.
                                if(TextUtils.isEmpty(data) || data.equals("0")) {
                                    showToast("年龄不小于0");
                                    return;
                                }
                                final UserDetailsResult details = userDetails.clone();
                                details.age = Integer.valueOf(data);
                                details.pic = null;
                                updateUserInfo(details, successful ->{
                                    if(successful) {
                                        userDetails.age = details.age;
                                        showUserInfo(userDetails);
                                    }
                                });
                            }

                            @Override
                            public void onSecondButtonClick(String data) {

                            }
                        });
            }
            // Prefilled with the shown age text, which is empty when only the hint is displayed.
            ageDialog.show(binding.tvAge.getText().toString().trim());
        });

        binding.lnyIndustry.setOnClickListener(v -> {
            if(!hasUserInfo()) {
                showToast("您的个人信息获取失败,请检查您的网络配置");
                return;
            }
            if (careerPicker == null) {
                careerPicker = new DataPickerDialog.Builder(this)
                        .setData(careerOptions)
                        .setSelection(1)
                        .setCancelText("取消")
                        .setTitle("职业")
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDataSelected(String s, int i) {
                                final UserDetailsResult details = userDetails.clone();
                                // Position i is stored as career i+1, matching showUserInfo, which
                                // treats 0 as not set; picking the first label saves 1.
                                details.career = i+1;
                                details.pic = null;
                                updateUserInfo(details, successful ->{
                                    if(successful) {
                                        userDetails.career = details.career;
                                        showUserInfo(userDetails);
                                    }
                                });
                            }
                        }).create();
            }
            careerPicker.show();
            // Selects the label for the stored career, or the first label when career is null or
            // 0; career 4 selects careerOptions[3].
            careerPicker.setSelection(careerOptions.get(userDetails==null
                    || userDetails.career == null || userDetails.career == 0 ? 0 : userDetails.career - 1));
        });

        // Camera is the chooser's first method and gallery its second.
        pictureMethodFragment.setOnMethodSelectListener(new PictureMethodFragment.OnMethodSelectListener() {
            @Override
            public void onFirstMethodSelected() {
                PictureUtil.openCamera(PersonalInfoActivity.this);
            }

            @Override
            public void onSecondMethodSelected() {
                PictureUtil.openGallery(PersonalInfoActivity.this);
            }
        });
    }

    /**
     * Each result goes to PictureUtil.onActivityResult and then to handleCropResult. The crop
     * callback's bitmap is Base64-encoded and sent as pic with contentType image/jpeg on a profile
     * copy. On success the profile is reloaded with the progress dialog instead of being patched
     * locally, so the picture shown comes from the server's answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PictureUtil.onActivityResult(this, requestCode, resultCode, data);
        PictureUtil.handleCropResult(getContext(),
                getContext().getExternalFilesDir(null)+"pic/head.jpg",
                requestCode,
                resultCode,
                data, new PictureUtil.ImageResultCallbacks() {
                    @Override
                    public void onImageResult(int type, Bitmap bitmap) {
                        String base64 = PictureUtil.bitmapToBase64(bitmap);
                        // No upload happens when no profile is loaded.
                        if(userDetails != null) {
                            UserDetailsResult result = userDetails.clone();
                            result.pic = base64;
                            result.contentType = "image/jpeg";

                            updateUserInfo(result, new UpdateListener() {
                                @Override
                                public void onResult(boolean successful) {
                                    if(successful) {
                                        loadUserInfo(true);
                                    }
                                }
                            });

                        }
                    }
                });


    }

    /**
     * Receives true from onSuccess and false from onError or onNetworkError.
     */
    public interface UpdateListener {
        void onResult(boolean successful);
    }
    /**
     * Posts the whole profile to "system/user/updateUser". The loading dialog shows at onStart and
     * is dismissed in each outcome handler instead of in onFinish. The listener may be null; on
     * success it runs before the success toast.
     */
    private void updateUserInfo(UserDetailsResult details, UpdateListener updateListener) {
        BaseRequest<UserDetailsResult> baseRequest = new BaseRequest<>(details);
        HttpDataController.getInstance().httpWebDataAsyn("system/user/updateUser", baseRequest, Object.class, new HttpBaseCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                loadingDialog.dismiss();
                if(updateListener!=null) {
                    updateListener.onResult(true);
                }
                showToast("更改信息成功");
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Exception e) {
                loadingDialog.dismiss();
                if(updateListener!=null) {
                    updateListener.onResult(false);
                }
                showToast(e);
            }

            @Override
            public boolean onNetworkError() {
                loadingDialog.dismiss();
                if(updateListener!=null) {
                    updateListener.onResult(false);
                }
                return false;
            }
        });
    }

    /**
     * Clears external and internal cache, cookies, search history, the stored login record and the
     * auth login, then closes the screen.
     */
    private void logout() {
        final ClearCacheUtil clearCacheUtil = new ClearCacheUtil(this);
        clearCacheUtil.clearExternalCache();
        clearCacheUtil.clearInternalCache();
        clearCacheUtil.clearCookies();

        HistoryPreference.getInstance().clearHistory().apply();
        LoginResultPreference.getInstance().clearLoginResult().apply();
        AuthPreference.getInstance().clear();
        // CollectionUtil's cache is cleared as well.
        CollectionUtil.getInstance().clearCache();

        // The logout row is hidden before the screen closes.
        binding.tvQuit2.setVisibility(View.GONE);
        finish();
    }

    /**
     * Fetches the profile by the login phone number. On success the result becomes the shown
     * profile, and its uname, pic and id are copied into loginResult. Both records are then saved,
     * which lets the id check in initData match the cached profile on a later visit.
     */
    private void loadUserInfo(boolean showProgressDialog) {
        GetUserByTelQuery query = new GetUserByTelQuery();
        query.tel = loginResult.tel;
        BaseRequest<GetUserByTelQuery> baseRequest = new BaseRequest<>(query);

        HttpDataController.getInstance().httpWebDataAsyn("system/user/getUserByTel", baseRequest, UserDetailsResult.class,
                new HttpBaseCallBack() {

                    @Override
                    public void onSuccess(Object result) {
                        // The callback is declared without a type parameter, so the result arrives
                        // as Object and is cast here.
                        handleResult((UserDetailsResult) result);
                    }

                    public void handleResult(UserDetailsResult result) {
                        showUserInfo(result);
                        loginResult.uname = result.uname;
                        loginResult.pic = result.pic;
                        loginResult.id = result.id;

                        LoginResultPreference.getInstance().setLoginResult(loginResult).apply();
                        UserPreference.getInstance().setUserDetailsResult(result).apply();
                    }

                    @Override
                    public void onStart() {
                        // Shown only when the caller asked for progress; the dismiss calls below
                        // run either way.
                        if(showProgressDialog) {
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish dismisses the dialog after every outcome, and onError dismisses
                        // it as well.
                        loadingDialog.dismiss();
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

}
