/*
 * Shared screen for creating an account and for resetting a forgotten password, chosen by an int
 * type passed to startRegisterOrFrogetActivity. Type 1 sets the register title, requests code type
 * 5 and submits to the add-user endpoint. Type 2 sets the forgot-password title, requests code
 * type 4 and submits to the reset endpoint. The send-code button asks the server for an SMS code
 * and, on success, starts an RxJava timer that disables the button for 60 seconds. The submit
 * button checks the fields, MD5-hashes the password and sends it with the phone number and code,
 * then closes the screen on success.
 */
package com.alnevex.xxtuincom.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnevex.nutil.OnViewClickListenter;
import com.alnevex.nutil.comm.MD5;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.ForgetPwdQuery;
import com.alnevex.xxtuincom.data.request.GetCodeQuery;
import com.alnevex.xxtuincom.data.request.RegisterQuery;
import com.alnevex.xxtuincom.databinding.ActivityRegisterOrFrogetBinding;
import com.alnevex.xxtuincom.ui.AppActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 注册/找回密码
 */

public class JWRegisterOrFrogetActivity extends AppActivity {

    /**
     * Marker annotation with no elements; it only labels the int parameter of
     * startRegisterOrFrogetActivity.
     */
    public @interface TYPE {
    }

    private ActivityRegisterOrFrogetBinding binding;
    /**
     * Holds 1 or 2 as described in onCreate; any other value leaves the title unset and makes both
     * click handlers do nothing.
     */
    private int type;
    /**
     * Timer for the send-code button; it is null until a code is first sent and is unsubscribed
     * when the count ends or the activity is destroyed.
     */
    private Subscription countdownSubscription;

    //---------------------------------------activity--------------------------------------------------------------
    public static void startRegisterOrFrogetActivity(Context context, @TYPE int type) {
        Intent intent = new Intent(context, JWRegisterOrFrogetActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("arge_type", type);
        context.startActivity(intent);
    }
    //---------------------------------------lift cycle--------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityRegisterOrFrogetBinding) setToolbarContentView(this, R.layout.activity_register_or_froget);
        // 1: 注册, 2: 忘记密码
        type = getIntent().getIntExtra("arge_type", 1);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        // If the extra is missing, type defaults to 1, so the screen acts as registration.
        switch (type) {
            case 1:
                setTitle("注册", 2);
                break;
            case 2:
                setTitle("忘记密码", 2);
                break;
        }

        binding.sendCodeTv.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isFirst, View view) {
                // The server code type is 5 for registering and 4 for a password reset.
                switch (type) {
                    case 1:
                        sendVerifyCode(5, binding.phoneEt.getText().toString().trim());
                        break;
                    case 2:
                        sendVerifyCode(4, binding.phoneEt.getText().toString().trim());
                        break;
                }
            }
        });

        binding.tvLogin.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean isFirst, View view) {
                String telNum = binding.phoneEt.getText().toString().trim();
                String userPwd = binding.passwordEt.getText().toString().trim();
                String verifyCode = binding.codeEt.getText().toString().trim();
                String checkPwd = binding.passwordAgarnEt.getText().toString().trim();
                // The checks run in order and the first failure shows its toast and stops; for
                // example, a 10-character phone number is rejected before any password check.
                if (telNum.length() < 11) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (userPwd.isEmpty()) {
                    showToast("请输入正确的密码");
                    return;
                }
                if (verifyCode.isEmpty()) {
                    showToast("请输入获取的验证码");
                    return;
                }
                if (checkPwd.isEmpty()) {
                    showToast("请再次输入密码");
                    return;
                }
                // This equality check is why both pwd and cpwd below can be hashed from the same
                // string.
                if (!userPwd.equals(checkPwd)) {
                    showToast("两次密码输入不一致");
                    return;
                }

                switch (type) {
                    case 1:
                        register(userPwd, telNum, verifyCode);
                        break;
                    case 2:
                        resetPassword(userPwd, telNum, verifyCode);
                        break;
                }
            }
        });
    }

    //---------------------------------------logic--------------------------------------------------------------
    private void register(String pwd, String tel, String code) {
        RegisterQuery registerQuery = new RegisterQuery();
        // The password is sent only as its MD5 hash, for both pwd and cpwd.
        registerQuery.pwd = MD5.encode(pwd.getBytes());
        registerQuery.tel = tel;
        registerQuery.code = code;
        registerQuery.cpwd = MD5.encode(pwd.getBytes());
        BaseRequest baseRequest = new BaseRequest(registerQuery);
        HttpDataController.getInstance().httpWebDataAsyn("system/user/add", baseRequest, String.class, new HttpBaseCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                showToast("注册成功，请登录");
                // Closes the screen so the user returns to log in with the new account.
                finish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(Exception e) {
                showToast(e);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                return true;
            }
        });
    }

    /**
     * Same request shape as register, sent to the reset endpoint with its own success message.
     */
    private void resetPassword(String pwd, String tel, String code) {
        ForgetPwdQuery forgetPwdQuery = new ForgetPwdQuery();
        forgetPwdQuery.pwd = MD5.encode(pwd.getBytes());
        forgetPwdQuery.tel = tel;
        forgetPwdQuery.code = code;
        forgetPwdQuery.cpwd = MD5.encode(pwd.getBytes());
        BaseRequest baseRequest = new BaseRequest(forgetPwdQuery);
        HttpDataController.getInstance().httpWebDataAsyn("system/user/resetPwd", baseRequest, String.class, new HttpBaseCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                showToast("密码重置成功，请登录");
                finish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(Exception e) {
                showToast(e);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                return true;
            }
        });
    }


    /**
     * 发送验证码
     *
     * @param type 验证码类型
     * @param tel  电话
     */
    private void sendVerifyCode(final int type, final String tel) {
        GetCodeQuery getCodeQuery = new GetCodeQuery();
        getCodeQuery.tel = tel;
        getCodeQuery.type = type;
        BaseRequest baseRequest = new BaseRequest(getCodeQuery);
        HttpDataController.getInstance().httpWebDataAsyn("system/captcha/getCaptcha", baseRequest, String.class, new HttpBaseCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // The response text is ignored; success only starts the button countdown.
                startCountdown();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(Exception e) {
                showToast(e);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                return true;
            }
        });
    }

    protected void startCountdown() {
        // A new timer starts only when none exists or the last one has ended, so a second success
        // during a running count does not restart it.
        if (countdownSubscription == null || countdownSubscription.isUnsubscribed()) {
            countdownSubscription = startCountdownTimer(1, new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // Ticks 0 to 59 show "60s" down to "1s"; tick 60 restores the button and stops
                    // the timer through the field.
                    if (aLong == 60) {
                        resetCodeButton();
                        countdownSubscription.unsubscribe();
                    } else {
                        // The button is disabled again on every tick, so it stays locked for the
                        // whole count.
                        binding.sendCodeTv.setEnabled(false);
                        binding.sendCodeTv.setText((60 - aLong) + "s");
                    }
                }
            });
        }
    }

    private void resetCodeButton() {
        binding.sendCodeTv.setEnabled(true);
        binding.sendCodeTv.setText("获取验证码");
    }

    private Subscription startCountdownTimer(long time, Action1<Long> action) {
        // interval(0, time) emits 0 at once and then one more value every time seconds; ticks are
        // delivered on the main thread, so the action can update views.
        return Observable.interval(0, time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(action)
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if no code was ever sent; unsubscribing stops ticks that would
        // otherwise reach the binding after destroy.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
    }
}
