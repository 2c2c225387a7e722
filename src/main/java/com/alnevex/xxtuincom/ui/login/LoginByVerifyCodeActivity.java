/*
 * Logs a user in with a phone number and a verification code. The get-code button checks the phone
 * and requests a code of type 1. Depending on the reply it shows a toast, sends the user to
 * registration, or starts a 90-second countdown on the button, driven by a Handler and one reused
 * Runnable. The login button checks phone and code and posts them to the auth service. It stores
 * the login token, phone, token and uuid in AuthPreference, then fetches the user profile, stores
 * it and closes. The login token saved here is the one LoginActivity sends with password logins.
 */
package com.alnevex.xxtuincom.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alnevex.nutil.OnViewClickListenter;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.auth.AuthRequest;
import com.alnevex.xxtuincom.data.auth.HttpAuthController;
import com.alnevex.xxtuincom.data.auth.request.AuthGetVerifyQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthLoginByVerifyQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthUserInfoQuery;
import com.alnevex.xxtuincom.data.auth.response.AuthGetVerifyResult;
import com.alnevex.xxtuincom.data.auth.response.AuthLoginByVerifyResult;
import com.alnevex.xxtuincom.data.auth.response.AuthSimpleInfoResult;
import com.alnevex.xxtuincom.databinding.ActivityLoginByVerifyCodeBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.widget.LoadingDrawableUtil;

/**
 * Two starters with the same body; Java picks the AppActivity overload when the argument's static
 * type is AppActivity, as in LoginActivity.startLoginActivityForResult, and the Context one
 * otherwise.
 */
public class LoginByVerifyCodeActivity extends AppActivity {
    public static void startActivity(AppActivity activity) {
        Intent intent = new Intent(activity, LoginByVerifyCodeActivity.class);
        activity.startActivity(intent);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginByVerifyCodeActivity.class);
        context.startActivity(intent);
    }

    private ActivityLoginByVerifyCodeBinding verifyBinding;
    private LoadingDrawableUtil loadingUtil;

    /**
     * Seconds left on the get-code button; reset to 90 by each startCountdown and lowered by one
     * per tick.
     */
    private int count = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyBinding =
                (ActivityLoginByVerifyCodeBinding) setToolbarContentView(this, R.layout.activity_login_by_verify_code);

        doNothing();

        initToolbar2();
        initListeners();

    }

    private void initToolbar2() {
        setTitle("登录", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        // Built here because onCreate calls this before initListeners, so the loader exists before
        // any click can start a request.
        loadingUtil = new LoadingDrawableUtil(verifyBinding.btnLogin);
    }

    /**
     * Created during field initialisation with the no-argument constructor, so it posts to the
     * looper of the thread building the activity, the main thread, where view updates are allowed.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until the first successful code request; startCountdown builds it once and reuses
     * it afterwards.
     */
    private Runnable countdownTask;

    private void initListeners() {
        verifyBinding.btnGetCode.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isFastDoubleClick, View v) {
                String phone = verifyBinding.etPhone.getText().toString().trim();
                // Empty and too-short numbers share one toast; only a minimum of 11 characters is
                // enforced.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    showToast("请您输入正确手机号码");
                    return;
                }
                requestVerifyCode(1, phone);
            }
        });
        verifyBinding.btnLogin.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isFastDoubleClick, View v) {
                String phone = verifyBinding.etPhone.getText().toString().trim();
                String verifyCode = verifyBinding.etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    showToast("请您输入正确手机号码");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请您输入正确验证码");
                    return;
                }
                loginByVerifyCode(phone, verifyCode);
            }
        });
        verifyBinding.tvRegister.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isFastDoubleClick, View v) {
                RegisterOrFrogetActivity
                        .startRegisterOrFrogetActivity(getContext(), 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingUtil.destroy();
        // Drops any pending tick so the countdown stops touching the button once the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Posts phone and code to the auth service's oauthTC endpoint. The tel parameter is final
     * because the success handler stores it as the user's phone.
     */
    private void loginByVerifyCode(final String tel, String verifyCode) {
        AuthLoginByVerifyQuery loginByVerifyQuery = new AuthLoginByVerifyQuery();
        loginByVerifyQuery.tel = tel;
        loginByVerifyQuery.code = verifyCode;

        AuthRequest<AuthLoginByVerifyQuery> loginRequest2 = new AuthRequest<>(loginByVerifyQuery);

        HttpAuthController.getInstance()
                .httpWebDataAsyn(
                        "auth/oauthTC.do",
                        loginRequest2,
                        AuthLoginByVerifyResult.class,
                        new HttpBaseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                handleLoginByVerify((AuthLoginByVerifyResult) data);
                            }

                            @Override
                            public void onStart() {
                                loadingUtil.show();
                            }

                            // All four values are stored before fetchUserInfo, which reads the
                            // uuid back from AuthPreference. The loader is hidden here because
                            // onFinish is empty; the profile request's onStart shows it again.
                            public void handleLoginByVerify(AuthLoginByVerifyResult loginBVResult) {
                                AuthPreference.getInstance()
                                        .setLoginToken(loginBVResult.login_token)
                                        .setPhone(tel)
                                        .setToken(loginBVResult.token)
                                        .setUuid(loginBVResult.uuid)
                                        .apply();
                                fetchUserInfo();
                                loadingUtil.hide();
                            }

                            @Override
                            public void onError(Exception e) {
                                showToast(e);
                                loadingUtil.hide();
                            }

                            @Override
                            public boolean onNetworkError() {
                                loadingUtil.hide();
                                return false;
                            }

                            @Override
                            public void onFinish() {

                            }
                        }
                );
    }

    /**
     * Requests a code for the phone. Reply "2" shows a bad-number toast. Reply "3" shows the
     * server's message and opens registration in mode 1 with the phone filled in. Any other reply,
     * including a null one, starts the countdown.
     */
    private void requestVerifyCode(int type, final String tel) {
        AuthGetVerifyQuery getVerifyQuery = new AuthGetVerifyQuery();
        getVerifyQuery.tel = tel;
        getVerifyQuery.type = type;
        AuthRequest<AuthGetVerifyQuery> verifyRequest = new AuthRequest<>(getVerifyQuery);

        HttpAuthController.getInstance()
                .httpWebDataAsyn(
                        "captcha/get.do",
                        verifyRequest,
                        AuthGetVerifyResult.class,
                        new HttpBaseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                handleVerifyResult((AuthGetVerifyResult) data);
                            }

                            public void handleVerifyResult(AuthGetVerifyResult getVerifyResult) {
                                if (getVerifyResult != null && "2".equals(getVerifyResult.code)) {
                                    showToast("手机号输入有误");
                                } else if (getVerifyResult != null && "3".equals(getVerifyResult.code)) {
                                    showToast(getVerifyResult.msg);
                                    RegisterOrFrogetActivity
                                            .startRegisterOrFrogetActivity(
                                                    getContext(),
                                                    1,
                                                    tel
                                            );
                                } else {
                                    startCountdown();
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // Only a toast; no loader is used while a code is requested, and
                                // the button stays enabled so it can be tapped again.
                                showToast(e);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public boolean onNetworkError() {
                                return true;
                            }
                        }
                );
    }

    /**
     * Same profile fetch as in LoginActivity, without the success toast. onError and onFinish both
     * hide the loader and close this screen, so login ends whether or not the profile loads.
     */
    private void fetchUserInfo() {
        AuthUserInfoQuery authUserInfoQuery = new AuthUserInfoQuery();
        authUserInfoQuery.uuid = AuthPreference.getInstance().getUuid();
        AuthRequest<AuthUserInfoQuery> authUserInfoRequest = new AuthRequest<>(authUserInfoQuery);
        HttpAuthController.getInstance()
                .httpWebDataAsyn(
                        "user/getUserInfo.do",
                        authUserInfoRequest,
                        AuthSimpleInfoResult.class,
                        new HttpBaseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                handleUserInfo((AuthSimpleInfoResult) data);
                            }

                            @Override
                            public void onStart() {
                                loadingUtil.show();
                            }

                            public void handleUserInfo(AuthSimpleInfoResult authSimpleInfoResult) {
                                AuthPreference.getInstance().setSimpleInfo(authSimpleInfoResult).apply();
                            }

                            @Override
                            public void onError(Exception e) {
                                showToast(e);
                                loadingUtil.hide();
                                finish();
                            }

                            @Override
                            public void onFinish() {
                                loadingUtil.hide();
                                finish();
                            }

                            @Override
                            public boolean onNetworkError() {
                                return false;
                            }
                        }
                );
    }

    /**
     * Trace: count is set to 90, the button reads "90s" and is disabled. Each tick a second later
     * lowers count and either shows the new value and reposts itself, or at 0 restores the label
     * and enables the button. That takes 90 ticks, about 90 seconds. Further taps are blocked
     * while the button is disabled.
     */
    private void startCountdown() {
        if (countdownTask == null) {
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    count--;
                    if (count <= 0) {
                        verifyBinding.btnGetCode.setText("获取验证码");
                        verifyBinding.btnGetCode.setEnabled(true);
                    } else {
                        // "%ss" prints the number followed by s, e.g. 45 becomes "45s".
                        verifyBinding.btnGetCode.setText(String.format("%ss", count));
                        handler.postDelayed(this, 1000);
                    }
                }
            };
        }
        count = 90;
        verifyBinding.btnGetCode.setText(String.format("%ss", count));
        verifyBinding.btnGetCode.setEnabled(false);
        handler.postDelayed(countdownTask, 1000);
    }

    private void doNothing() {
    }
}
