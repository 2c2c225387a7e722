/*
 * Two-step phone check shown when a returning user must re-verify: the user requests an SMS code,
 * then submits it together with the phone number. The verify type passed in by startActivity picks
 * the screen text, the code type sent to the server and what the confirm button does. On the
 * expire path the code logs the user in, stores the returned tokens in AuthPreference, fetches and
 * stores the user's info, then closes the screen. On the upgrade path the number and code go on to
 * SetAccountPasswordActivity instead. A Handler-driven countdown keeps the get-code button
 * disabled for about 60 seconds after each code is sent.
 */
package com.alnevex.xxtuincom.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.auth.AuthRequest;
import com.alnevex.xxtuincom.data.auth.HttpAuthController;
import com.alnevex.xxtuincom.data.auth.request.AuthGetVerifyQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthLoginByVerifyQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthUserInfoQuery;
import com.alnevex.xxtuincom.data.auth.response.AuthLoginByVerifyResult;
import com.alnevex.xxtuincom.data.auth.response.AuthSimpleInfoResult;
import com.alnevex.xxtuincom.databinding.ActivityVerifyPhoneBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.widget.LoadingDrawableUtil;

public class AuthVerifyPhoneActivity extends AppActivity {

    /**长时间未登录，通过验证码登录验证账号*/
    public static final String VERIFY_EXPIRE = "verify-expire";

    /**系统升级，验证手机后设置账号密码*/
    public static final String VERIFY_UPGRADE = "verify-upgrade";

    private ActivityVerifyPhoneBinding binding;
    private LoadingDrawableUtil loadingUtil;
    private String verifyType;
    /**
     * Seconds left on the get-code button; startCountdown sets it to 60 and countdownRunnable
     * lowers it by one per tick.
     */
    private int count = 60;
    /**
     * Built with no Looper argument while the activity is created, so posted countdown steps run
     * on that same thread and may update the views.
     */
    private Handler handler = new Handler();
    /**
     * Created on the first successful code request and reused after that; onDestroy removes any
     * pending post of it.
     */
    private Runnable countdownRunnable;

//-----------------------------------start activity--------------------------------------------------

    public static void startActivity(AppActivity activity, @NonNull String verifyType) {
        Intent intent = new Intent(activity, AuthVerifyPhoneActivity.class);
        // The key must match the one read in loadVerifyType.
        intent.putExtra("verify-type",verifyType);
        activity.startActivity(intent);
    }
//-----------------------------------lift cycle--------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityVerifyPhoneBinding) setToolbarContentView(this, R.layout.activity_verify_phone);
        loadVerifyType();
        setupViews();
        bindClickListeners();
    }

    private void loadVerifyType() {
        Intent intent = getIntent();
        // This is null if the activity was started without the extra; every check below then takes
        // the expire branch, because the literal's equals returns false for null.
        verifyType = intent.getStringExtra("verify-type");
    }

    private void setupViews() {
        setTitle("验证手机", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        // The literal has the same value as VERIFY_UPGRADE; any other value, including null, shows
        // the expire text.
        if ("verify-upgrade".equals(verifyType)) {
            binding.upgradeTitle.setText("系统升级");
            binding.upgradeTitle.setVisibility(View.VISIBLE);
            binding.verifyTip.setText("为了您的账户安全,请进行手机验证");
        } else {
            binding.upgradeTitle.setVisibility(View.GONE);
            binding.verifyTip.setText("由于您长时间未登录,系统需要对您的账号进行验证");
        }

        // Attaches the loading indicator to the confirm button; the login and user-info callbacks
        // show and hide it.
        loadingUtil = new LoadingDrawableUtil(binding.confirmButton);
    }

    private void bindClickListeners() {
        binding.getCodeButton.setOnClickListener(v -> {
            String telnum = binding.phoneEdit.getText().toString().trim();
            // Only empty input or fewer than 11 characters is rejected; longer text or text with
            // non-digits still passes.
            if (TextUtils.isEmpty(telnum) || telnum.length() < 11) {
                showToast("请您输入正确手机号码");
                return;
            }

            // Server code type 2 is used for the upgrade flow and 1 for the expire flow.
            if ("verify-upgrade".equals(verifyType)) {
                requestVerifyCode(2, telnum);
            } else {
                requestVerifyCode(1, telnum);
            }
        });

        binding.confirmButton.setOnClickListener(v -> {
            String telnum = binding.phoneEdit.getText().toString().trim();
            String verifyCode = binding.codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(telnum) || telnum.length() < 11) {
                showToast("请您输入正确手机号码");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                showToast("请您输入正确验证码");
                return;
            }
            // The upgrade path makes no request here and hands the number and the unchecked code
            // to the next screen; the expire path logs in directly.
            if ("verify-upgrade".equals(verifyType)) {
                SetAccountPasswordActivity.start(this,telnum,verifyCode);
            } else {
                loginByVerifyCode(telnum, verifyCode);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingUtil is always assigned in onCreate through setupViews, so it is non-null here.
        loadingUtil.destroy();
        // Drops a pending countdown step so it cannot touch the binding after the activity is
        // gone.
        handler.removeCallbacks(countdownRunnable);
    }
//-----------------------------------network--------------------------------------------------

    /**
     * 使用验证码登录
     * @param telnum 手机号
     * @param verifyCode 验证码
     */
    private void loginByVerifyCode(String telnum,String verifyCode) {
        AuthLoginByVerifyQuery query = new AuthLoginByVerifyQuery();
        query.tel = telnum;
        query.code = verifyCode;
        AuthRequest<AuthLoginByVerifyQuery> request = new AuthRequest<>(query);
        // On success the flow continues as login, then saveLoginInfo, then fetchUserInfo, which
        // ends by closing the activity.
        HttpAuthController.getInstance().httpWebDataAsyn("auth/oauthTC.do", request, AuthLoginByVerifyResult.class, new HttpBaseCallBack<AuthLoginByVerifyResult>() {
            @Override
            public void onSuccess(AuthLoginByVerifyResult response) {
                saveLoginInfo(response);
            }

            @Override
            public void onStart() {
                loadingUtil.show();
            }

            private void saveLoginInfo(AuthLoginByVerifyResult response) {
                AuthPreference.getInstance()
                        .setLoginToken(response.login_token)
                        .setToken(response.token)
                        .setUuid(response.uuid)
                        .apply();
                // fetchUserInfo reads the uuid back from AuthPreference, so the values must be
                // stored above before it is called.
                fetchUserInfo();
                loadingUtil.hide();
            }

            @Override
            public void onError(Exception e) {
                showToast(e);
                loadingUtil.hide();
            }

            @Override
            public void onFinish() {}

            @Override
            public boolean onNetworkError() {
                loadingUtil.hide();
                // Hides the loading indicator; HttpBaseCallBack decides what the returned false
                // means.
                return false;
            }
        });
    }

    /**
     * 请求验证码
     * @param type 验证码类型
     * @param telnum 手机号
     */
    private void requestVerifyCode(int type, String telnum) {
        AuthGetVerifyQuery query = new AuthGetVerifyQuery();
        query.tel = telnum;
        query.type = type;
        AuthRequest<AuthGetVerifyQuery> request = new AuthRequest<>(query);
        // The response body is not used; a successful call only starts the button countdown.
        HttpAuthController.getInstance().httpWebDataAsyn("captcha/get.do", request, String.class, new HttpBaseCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                onCodeSent(response);
            }

            @Override
            public void onStart() {}

            private void onCodeSent(String response) {
                startCountdown();
            }

            @Override
            public void onError(Exception e) {
                showToast(e);
            }

            @Override
            public void onFinish() {}

            @Override
            public boolean onNetworkError() {
                return true;
            }
        });
    }

    private void fetchUserInfo() {
        AuthUserInfoQuery userInfo = new AuthUserInfoQuery();
        // This is the uuid that saveLoginInfo just stored.
        userInfo.uuid = AuthPreference.getInstance().getUuid();
        AuthRequest<AuthUserInfoQuery> request = new AuthRequest<>(userInfo);
        HttpAuthController.getInstance().httpWebDataAsyn("user/getUserInfo.do", request, AuthSimpleInfoResult.class, new HttpBaseCallBack<AuthSimpleInfoResult>() {
                    @Override
                    public void onSuccess(AuthSimpleInfoResult response) {
                        saveUserInfo(response);
                    }

                    @Override
                    public void onStart() {
                        loadingUtil.show();
                    }

                    private void saveUserInfo(AuthSimpleInfoResult response) {
                        AuthPreference.getInstance().setSimpleInfo(response).apply();
                    }

                    @Override
                    public void onError(Exception e) {
                        showToast(e);
                        loadingUtil.hide();
                        // The activity closes on failure as well, so the user leaves this screen
                        // whether or not the info was saved.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        loadingUtil.hide();
                        // This is where the success path ends the screen.
                        finish();
                    }

                    @Override
                    public boolean onNetworkError() {
                        return false;
                    }
                });
    }
//-----------------------------------logic--------------------------------------------------

    private void startCountdown() {
        // The runnable is built only once; later calls reuse it and only reset count.
        if (countdownRunnable == null) {
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    // For example, the first tick after startCountdown takes count from 60 to 59
                    // and shows "59s"; the sixtieth tick reaches 0, restores the text and enables
                    // the button without posting again.
                    count--;
                    if (count <= 0) {
                        binding.getCodeButton.setText("获取验证码");
                        binding.getCodeButton.setEnabled(true);
                    } else {
                        binding.getCodeButton.setText(String.format("%ss", count));
                        handler.postDelayed(this, 1000);
                    }
                }
            };
        }
        // Resetting here makes each successful request start a full 60-second wait, even when the
        // runnable already exists.
        count = 60;
        binding.getCodeButton.setText(String.format("%ss", count));
        // The button stays disabled until the runnable counts down to 0.
        binding.getCodeButton.setEnabled(false);
        handler.postDelayed(countdownRunnable, 1000);
    }

}
