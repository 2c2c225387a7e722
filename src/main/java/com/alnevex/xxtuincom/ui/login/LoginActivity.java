/*
 * Shows a phone-and-password login screen and runs the sign-in chain that follows a click. The
 * login button checks both fields, then posts an AES-encrypted password and the stored login token
 * to the auth service. The returned code picks the next step: store token and uuid and fetch the
 * user profile, open a phone-verification screen, retry against the system login with an MD5
 * password, show a wrong-password toast, or open an upgrade notice. Every request callback shows
 * and hides one LoadingDrawableUtil on the login button. That util is built in onCreate and
 * released in onDestroy. The static starters send setting mode 6 to the verification-code screen
 * instead.
 */
package com.alnevex.xxtuincom.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnevex.nutil.OnViewClickListenter;
import com.alnevex.nutil.comm.MD5;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.AppConfig;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.auth.AuthRequest;
import com.alnevex.xxtuincom.data.auth.HttpAuthController;
import com.alnevex.xxtuincom.data.auth.request.AuthLoginQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthUserInfoQuery;
import com.alnevex.xxtuincom.data.auth.response.AuthLoginResult;
import com.alnevex.xxtuincom.data.auth.response.AuthSimpleInfoResult;
import com.alnevex.xxtuincom.data.request.LoginQuery;
import com.alnevex.xxtuincom.data.resultData.LoginResult;
import com.alnevex.xxtuincom.databinding.ActivityLoginBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.AESTool;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.widget.LoadingDrawableUtil;

/**
 * Toolbar-based activity; only RunToJw_Login hands a result back to its caller, the other paths
 * just finish or open further screens.
 */
public class LoginActivity extends AppActivity {

    /**
     * Extra key under which RunToJw_Login puts the LoginResult in the result intent.
     */
    public static final String ARGE_LOGIN_DATA = "ARGE_LOGIN_DATA";
    /**
     * Passed to setResult in place of the standard RESULT_OK, so a caller must compare against
     * this value to detect a successful login.
     */
    public static final int CODE_LOGIN_RESULT = 88;

    /**
     * Starts login without expecting a result; the mode check matches startLoginActivityForResult,
     * so both entry points route mode 6 the same way.
     */
    public static void startLoginActivity(Context context) {
        // login mode 6 uses the verification-code login screen instead
        if (AppConfig.settingMode == 6) {
            LoginByVerifyCodeActivity.startActivity(context);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * In mode 6 requestCode is ignored and the verification-code screen opens with a plain
     * startActivity, so no result comes back for that request code.
     */
    public static void startLoginActivityForResult(
            AppActivity activity,
            int requestCode
    ) {
        if (AppConfig.settingMode == 6) {
            LoginByVerifyCodeActivity.startActivity(activity);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private ActivityLoginBinding loginBinding;
    /**
     * Wraps the login button; created after initView, which is fine because the listeners only
     * reach it once a click starts a request.
     */
    private LoadingDrawableUtil loadingUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBinding =
                (ActivityLoginBinding) setToolbarContentView(this, R.layout.activity_login);
        setTitle("登录", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        initView();
        loadingUtil = new LoadingDrawableUtil(loginBinding.btnLogin);
    }

    /**
     * The forget link opens RegisterOrFrogetActivity with 2 and the register link with 1. The
     * login button runs RuntoUnicomLogin, not RunToJw_Login. Forget and login use the throttled
     * listener; register uses a plain one.
     */
    private void initView() {
        loginBinding.tvForget.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isFastDoubleClick, View v) {
                RegisterOrFrogetActivity
                        .startRegisterOrFrogetActivity(getContext(), 2);
            }
        });
        loginBinding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterOrFrogetActivity
                        .startRegisterOrFrogetActivity(getContext(), 1);
            }
        });
        loginBinding.btnLogin.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isFastDoubleClick, View v) {
                RuntoUnicomLogin();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the drawable bound to the login button.
        loadingUtil.destroy();
    }

    /**
     * Logs in straight against the system service. It uses the same input checks as
     * RuntoUnicomLogin and an MD5 of the password. On success it stores the LoginResult and
     * returns it to the caller under ARGE_LOGIN_DATA with CODE_LOGIN_RESULT, then closes the
     * screen.
     */
    public void RunToJw_Login() {
        String phone = loginBinding.etPhone.getText().toString().trim();
        String pwd = loginBinding.etPassword.getText().toString().trim();
        if (phone.isEmpty()) {
            showToast("请正确输入账号");
            return;
        }
        // Only a lower bound on length after trimming: "1380013800" (10 chars) gets the phone
        // toast, while 12 chars or non-digits pass through to the server.
        if (phone.length() < 11) {
            showToast("请正确输入手机号码");
            return;
        }

        if (pwd.isEmpty()) {
            showToast("请正确输入密码");
            return;
        }
        LoginQuery loginQuery = new LoginQuery();
        // getBytes() with no charset uses the platform default encoding before hashing.
        loginQuery.pwd = MD5.encode(pwd.getBytes());
        loginQuery.tel = phone;
        BaseRequest<LoginQuery> loginRequest = new BaseRequest<>(loginQuery);
        HttpDataController.getInstance()
                .httpWebDataAsyn(
                        "system/user/login",
                        loginRequest,
                        LoginResult.class,
                        new HttpBaseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                LoginResult result = (LoginResult) data;
                                handleLoginResult(result);
                            }

                            @Override
                            public void onStart() {
                                loadingUtil.show();
                            }

                            // Saves to LoginResultPreference before setResult and finish, so the
                            // stored result is already written when control returns to the caller.
                            public void handleLoginResult(LoginResult loginResult) {

                                LoginResultPreference
                                        .getInstance()
                                        .setLoginResult(loginResult)
                                        .apply();
                                Intent intent = new Intent();
                                intent.putExtra(ARGE_LOGIN_DATA, loginResult);
                                setResult(CODE_LOGIN_RESULT, intent);
                                finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                showToast(e);
                                // Hides the loader on error as well as in onFinish, so the button
                                // is restored either way.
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
                        }
                );
    }

    /**
     * Main login path for the button. It checks the phone and password, then calls the auth
     * service's oauthUP endpoint with an AES-encrypted password, the phone as uname and the login
     * token kept in AuthPreference. handleAuthResult then branches on the returned code.
     */
    public void RuntoUnicomLogin() {
        String phone = loginBinding.etPhone.getText().toString().trim();
        String pwd = loginBinding.etPassword.getText().toString().trim();
        if (phone.isEmpty()) {
            showToast("请正确输入账号");
            return;
        }
        if (phone.length() < 11) {
            showToast("请正确输入手机号码");
            return;
        }

        if (pwd.isEmpty()) {
            showToast("请正确输入密码");
            return;
        }
        // Final copies so the anonymous callback can pass the raw phone and password on to
        // loginForUpgrade and AuthUpgradeNotifyActivity.
        final String tel = phone;
        final String password = pwd;

        AuthLoginQuery authLoginQuery = new AuthLoginQuery();
        authLoginQuery.pwd = AESTool.encryptWithDefaultKey(pwd);
        authLoginQuery.uname = phone;
        // This login token is written by LoginByVerifyCodeActivity after a verification-code
        // login; it is sent as stored, including when none was ever saved.
        authLoginQuery.login_token = AuthPreference.getInstance().getLoginToken();
        AuthRequest<AuthLoginQuery> authLoginRequest = new AuthRequest<>(authLoginQuery);

        HttpAuthController.getInstance()
                .httpWebDataAsyn(
                        "auth/oauthUP.do",
                        authLoginRequest,
                        AuthLoginResult.class,
                        new HttpBaseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                handleAuthResult((AuthLoginResult) data);
                            }

                            @Override
                            public void onStart() {
                                loadingUtil.show();
                            }

                            // Codes "11" and "12" take the same success path; codes 2 to 5 each
                            // have their own branch; any other code only hides the loader. The
                            // loader is hidden here because onFinish is empty in this callback.
                            public void handleAuthResult(AuthLoginResult authLoginResult) {
                                if (authLoginResult == null) {
                                    showToast("服务器想休息一下,客官稍后再试试好吗:(");
                                    return;
                                }
                                if ("11".equals(authLoginResult.code) || "12".equals(authLoginResult.code)) {
                                    // Token and uuid must be stored first, because fetchUserInfo
                                    // reads the uuid back from AuthPreference instead of taking it
                                    // as an argument.
                                    AuthPreference.getInstance()
                                            .setToken(authLoginResult.token)
                                            .setUuid(authLoginResult.uuid)
                                            .apply();
                                    fetchUserInfo();
                                } else if ("2".equals(authLoginResult.code)) {
                                    AuthVerifyPhoneActivity
                                            .startActivity(
                                                    LoginActivity.this,
                                                    "verify-expire"
                                            );
                                    // This screen closes once phone verification opens with the
                                    // "verify-expire" tag.
                                    finish();
                                } else if ("3".equals(authLoginResult.code)) {
                                    // Retries against the system login using the original,
                                    // unencrypted password captured above.
                                    loginForUpgrade(tel, password);
                                } else if ("4".equals(authLoginResult.code)) {
                                    showToast("您输入的密码有误,请重新输入");
                                } else if ("5".equals(authLoginResult.code)) {
                                    // The login screen stays open under the upgrade notice, which
                                    // receives the typed phone.
                                    AuthUpgradeNotifyActivity.startActivity(
                                            LoginActivity.this,
                                            tel
                                    );
                                }
                                loadingUtil.hide();
                            }

                            @Override
                            public void onError(Exception e) {
                                showToast(e);
                                loadingUtil.hide();
                            }

                            @Override
                            public boolean onNetworkError() {
                                // Network errors hide the loader here since onFinish does nothing
                                // in this callback.
                                loadingUtil.hide();
                                return true;
                            }

                            @Override
                            public void onFinish() {

                            }
                        }
                );

    }

    /**
     * Loads the profile for the uuid just saved and stores it with a success toast. Both onError
     * and onFinish hide the loader and close the activity, so the login screen ends once this
     * request ends, and no setResult is made on this path.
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
                                showToast("登录成功");
                                AuthPreference
                                        .getInstance()
                                        .setSimpleInfo(authSimpleInfoResult)
                                        .apply();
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
                                // Returns false here while the two login requests return true; the
                                // controller decides what the flag means.
                                return false;
                            }
                        }
                );
    }

    /**
     * Runs for auth code "3". It sends the same system login request as RunToJw_Login and stores
     * the LoginResult. On success it opens phone verification with the "verify-upgrade" tag,
     * leaving this activity open and setting no result.
     */
    private void loginForUpgrade(final String tel, final String password) {
        LoginQuery loginQuery = new LoginQuery();
        loginQuery.pwd = MD5.encode(password.getBytes());
        loginQuery.tel = tel;
        BaseRequest<LoginQuery> loginRequest = new BaseRequest<>(loginQuery);
        HttpDataController.getInstance()
                .httpWebDataAsyn(
                        "system/user/login",
                        loginRequest,
                        LoginResult.class,
                        new HttpBaseCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                LoginResult result = (LoginResult) data;
                                handleLoginResult(result);
                            }

                            @Override
                            public void onStart() {
                                loadingUtil.show();
                            }

                            public void handleLoginResult(LoginResult data) {
                                LoginResultPreference
                                        .getInstance()
                                        .setLoginResult(data)
                                        .apply();
                                AuthVerifyPhoneActivity
                                        .startActivity(
                                                LoginActivity.this,
                                                "verify-upgrade"
                                        );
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
                        }
                );
    }
}
