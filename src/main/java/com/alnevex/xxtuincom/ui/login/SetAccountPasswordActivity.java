/*
 * Finishes a phone registration by letting the user choose a password for a phone number and SMS
 * code handed over through start. onCreate reads the two extras, sets up the toolbar and the
 * loading state, and attaches the confirm listener, which checks both password fields before
 * calling register. A successful register stores the returned tokens and uuid in AuthPreference
 * and then calls transferUserCollect and fetchUserInfo, which both read that uuid. The onError and
 * onFinish callbacks of fetchUserInfo both open AccountUpgradeActivity.
 */
package com.alnevex.xxtuincom.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.auth.AuthRequest;
import com.alnevex.xxtuincom.data.auth.HttpAuthController;
import com.alnevex.xxtuincom.data.auth.request.AuthRegisterQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthUserInfoQuery;
import com.alnevex.xxtuincom.data.auth.response.AuthRegisterResult;
import com.alnevex.xxtuincom.data.auth.response.AuthSimpleInfoResult;
import com.alnevex.xxtuincom.data.request.UserCollectTransferQuery;
import com.alnevex.xxtuincom.databinding.ActivityResetPswBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.AESTool;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.widget.LoadingDrawableUtil;

public class SetAccountPasswordActivity extends AppActivity {
    private ActivityResetPswBinding binding;
    /**
     * Phone and SMS code from the start extras, kept only so they can be sent with the register
     * request.
     */
    private String phone;
    private String code;
    private LoadingDrawableUtil loadingUtil;

    /**
     * Passes the phone and code as the "phone" and "code" extras, which readIntentExtras reads
     * back in onCreate.
     */
    public static void start(Context context, @NonNull String phone, @NonNull String code) {
        Intent intent = new Intent(context, SetAccountPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityResetPswBinding) setToolbarContentView(this, R.layout.activity_reset_psw);
        readIntentExtras();
        // initView creates loadingUtil, which the register and fetchUserInfo callbacks use, so it
        // runs before the listener is attached.
        initView();
        setupListeners();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.phone = intent.getStringExtra("phone");
        this.code = intent.getStringExtra("code");
    }
    private void initView() {
        setTitle("设置账号密码", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        // The loading state is drawn on tvNext, the same button that triggers register.
        loadingUtil = new LoadingDrawableUtil(binding.tvNext);
    }
    
    private void setupListeners() {
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These passwords are not trimmed, so a leading or trailing space stays part of
                // the password and then fails the character check below.
                String pwd = binding.etPassword.getText().toString();
                String pwdAgain = binding.etPasswordAgain.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(pwdAgain)) {
                    showToast("请再次输入密码");
                    return;
                }
                if (!pwdAgain.equals(pwd)) {
                    showToast("请确保两次输入的密码一致");
                    return;
                }
                // hasSpecialStr is true only when the whole password is one or more ASCII letters
                // or digits, e.g. "abc123" passes while "abc 123" or "abc_123" fails. A false
                // value stops here with a toast.
                boolean hasSpecialStr = pwd.matches("[A-Za-z0-9]+");
                if (!hasSpecialStr) {
                    showToast("密码不能包含标点符号");
                    return;
                }
                register(pwd, phone, code);
            }
        });
    }

    /**
     * 根据手机号码注册用户
     *
     * @param password
     * @param uname
     * @param code
     */
    private void register(String password, String uname, String code) {
        AuthRegisterQuery query = new AuthRegisterQuery();
        // Unlike the code-only register in RegisterOrFrogetActivity, this request carries the
        // password, encrypted with AESTool's default key, together with the phone, the code and
        // type 1.
        query.pwd = AESTool.encryptWithDefaultKey(password);
        query.uname = uname;
        query.code = code;
        query.type = 1;
        AuthRequest authRequest = new AuthRequest<>(query);
        HttpAuthController.getInstance().httpWebDataAsyn("user/regist.do", authRequest, AuthRegisterResult.class, new HttpBaseCallBack<AuthRegisterResult>() {
            @Override
            public void onStart() {
                loadingUtil.show();
            }

            @Override
            public void onSuccess(AuthRegisterResult authRegisterResult) {
                saveRegisterResult(authRegisterResult);
            }

            @Override
            public void onError(Exception e) {
                showToast(e);
                loadingUtil.hide();
            }

            @Override
            public void onFinish() {
                loadingUtil.hide();
            }

            @Override
            public boolean onNetworkError() {
                return true;
            }

            /**
             * 保存注册返回的数据
             *
             * @param result
             */
            public void saveRegisterResult(AuthRegisterResult result) {
                // The tokens and uuid are stored first, because transferUserCollect and
                // fetchUserInfo both read the uuid from AuthPreference.
                AuthPreference.getInstance().setLoginToken(result.login_token)
                        .setToken(result.token).setUuid(result.uuid).apply();
                transferUserCollect();
                fetchUserInfo();
            }

        });
    }

    private void fetchUserInfo() {
        AuthUserInfoQuery query = new AuthUserInfoQuery();
        // Reads the uuid that saveRegisterResult just stored.
        query.uuid = AuthPreference.getInstance().getUuid();
        AuthRequest authRequest = new AuthRequest<>(query);
        HttpAuthController.getInstance().httpWebDataAsyn("user/getUserInfo.do", authRequest, AuthSimpleInfoResult.class, new HttpBaseCallBack<AuthSimpleInfoResult>() {
            @Override
            public void onStart() {
                loadingUtil.show();
            }

            @Override
            public void onSuccess(AuthSimpleInfoResult authSimpleInfoResult) {
                saveUserInfo(authSimpleInfoResult);
            }

            @Override
            public void onError(Exception e) {
                showToast(e);
                loadingUtil.hide();
                // Even a failed lookup moves on to AccountUpgradeActivity, after the error toast.
                AccountUpgradeActivity.startActivity(SetAccountPasswordActivity.this);
            }

            @Override
            public void onFinish() {
                loadingUtil.hide();
                AccountUpgradeActivity.startActivity(SetAccountPasswordActivity.this);
            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            public void saveUserInfo(AuthSimpleInfoResult result) {
                AuthPreference.getInstance().setSimpleInfo(result)
                        .apply();
            }
        });
    }

    private void transferUserCollect() {
        UserCollectTransferQuery query = new UserCollectTransferQuery();
        // Pairs the user id stored in LoginResultPreference, converted with parseIntSafe, with the
        // new uuid. This request goes through HttpDataController rather than the auth controller.
        query.uid = AppTool.parseIntSafe(LoginResultPreference.getInstance().getUserId());
        query.uuid = AuthPreference.getInstance().getUuid();
        BaseRequest request = new BaseRequest<>(query);
        // The transfer result is ignored: every callback is empty and onNetworkError returns false,
        // so a failure never blocks registration.
        HttpDataController.getInstance().httpWebDataAsyn("system/user/userCollect/transfer", request, Object.class, new HttpBaseCallBack<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                return false;
            }
        });
    }
}
