/*
 * Runs one screen in two modes chosen by the "arge_type" extra: mode 1 registers a phone number
 * with an SMS code, and mode 2 resets a forgotten password. onCreate fixes the mode once, sets
 * which layouts show, and wires two throttled click handlers that check the input and then call
 * requestVerifyCode, register or resetPassword. Registration stores the returned tokens in
 * AuthPreference, chains into fetchUserInfo and ends on the main screen, while a reset stores its
 * tokens and closes the screen. A successful code request starts a 90-second RxJava countdown on
 * the send button, held in countdownSubscription and ended either at zero or in onDestroy.
 */
package com.alnevex.xxtuincom.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alnevex.nutil.OnViewClickListenter;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.auth.AuthRequest;
import com.alnevex.xxtuincom.data.auth.HttpAuthController;
import com.alnevex.xxtuincom.data.auth.request.AuthForgetPswQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthGetVerifyQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthRegisterQuery;
import com.alnevex.xxtuincom.data.auth.request.AuthUserInfoQuery;
import com.alnevex.xxtuincom.data.auth.response.AuthForgetPswResult;
import com.alnevex.xxtuincom.data.auth.response.AuthRegisterResult;
import com.alnevex.xxtuincom.data.auth.response.AuthSimpleInfoResult;
import com.alnevex.xxtuincom.databinding.ActivityRegisterOrFrogetBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.tool.AESTool;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.LocalHtml5Activity;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.alnevex.xxtuincom.widget.LoadingDrawableUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 注册或者重置密码
 *
 */
public class RegisterOrFrogetActivity extends AppActivity {
    private ActivityRegisterOrFrogetBinding binding;
    /**
     * Mode read from the intent in onCreate: 1 for register and 2 for password reset. Any other
     * value skips both mode-specific setups, and both click switches then do nothing.
     */
    private int registerType;
    private Subscription countdownSubscription;//计时器订阅
    /**
     * Loading state drawn on the confirm button tvLogin. Only register and fetchUserInfo toggle
     * it; the reset and code requests never show it.
     */
    private LoadingDrawableUtil loadingUtil;
    /**
     * Agreement checkbox state for register mode. It starts false, so the user must tap the icon
     * once before register is allowed.
     */
    private boolean agreementChecked;

    /** 1：注册，2：重置密码 **/
    public @interface TYPE{}

    /**
     * Starts the screen in the given mode with no prefilled phone. The mode travels as the
     * "arge_type" int extra that onCreate reads.
     */
    public static void startRegisterOrFrogetActivity(Context context,@TYPE int type){
        Intent intent=new Intent(context,RegisterOrFrogetActivity.class);
        intent.putExtra("arge_type",type);
        context.startActivity(intent);
    }

    /**
     * 开启注册视图
     * @param context   上下文
     * @param type  视图类型
     * @param registerPhone 手机号
     */
    public static void startRegisterOrFrogetActivity(Context context,@TYPE int type,String registerPhone){
        // Works like the two-argument starter but adds a "register_phone" extra. onCreate copies
        // it into the phone field only in mode 1 and only when it is non-empty.
        Intent intent=new Intent(context,RegisterOrFrogetActivity.class);
        intent.putExtra("arge_type",type);
        intent.putExtra("register_phone",registerPhone);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityRegisterOrFrogetBinding) setToolbarContentView(this, R.layout.activity_register_or_froget);
        // A missing extra defaults to 1, so the screen opens in register mode.
        registerType=getIntent().getIntExtra("arge_type", 1);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);
        loadingUtil = new LoadingDrawableUtil(binding.tvLogin);
        switch (registerType){
            case 1:
                setTitle("注册",2);
                binding.tvLogin.setText("注册");
                String registerPhone = getIntent().getStringExtra("register_phone");
                if (!TextUtils.isEmpty(registerPhone)){
                    binding.phoneEt.setText(registerPhone);
                }
                // Register mode collects no password here, because register sends only the phone
                // and the code, so both password rows are hidden.
                binding.layoutPassword.setVisibility(View.GONE);
                binding.layoutPasswordAgain.setVisibility(View.GONE);
                //协议勾选
                binding.ivRegisterAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the state first and then picks the icon from the new value:
                        // unchecked shows the plain icon and checked shows the selected one.
                        agreementChecked = !agreementChecked;
                        if (!agreementChecked) {
                            binding.ivRegisterAgreement.setImageResource(R.drawable.ic_register_agreement);
                        } else {
                            binding.ivRegisterAgreement.setImageResource(R.drawable.ic_register_agreement_selected);
                        }
                    }
                });
                //点击跳转注册协议
                binding.tvRegister.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LocalHtml5Activity.startHtml5Activity(getContext(),"用户注册协议");
                    }
                });
                break;
            case 2:
                setTitle("忘记密码",2);
                binding.tvLogin.setText("确定");
                // Reset mode hides the agreement row, and agreementChecked is never consulted on
                // this path.
                binding.layoutRegisterAgreement.setVisibility(View.GONE);
                break;
        }

        //获取验证码
        binding.sendCodeTv.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean fastClick, View view) {
                String phone = binding.phoneEt.getText().toString().trim();
                // Only the length is checked. Fewer than 11 characters is rejected, and 11 or more
                // passes with no digit check, e.g. "1380000000" (10) fails while "13800000000"
                // (11) passes.
                if (TextUtils.isEmpty(phone) || phone.length() < 11){
                    showToast("请您输入正确手机号码");
                    return;
                }
                // The code purpose sent to the server depends on the mode: mode 1 requests type 2
                // and mode 2 requests type 3.
                switch (registerType) {
                    case 1:
                        requestVerifyCode(2,binding.phoneEt.getText().toString().trim());
                        break;
                    case 2:
                        requestVerifyCode(3,binding.phoneEt.getText().toString().trim());
                        break;
                    default:
                        break;
                }
            }
        });

        //确定按钮点击事件
        binding.tvLogin.setOnClickListener(new OnViewClickListenter() {
            @Override
            public void onThrottledClick(boolean fastClick, View view) {
                switch (registerType) {
                    case 1:
                        String phone = binding.phoneEt.getText().toString().trim();
                        String verifyCode = binding.codeEt.getText().toString().trim();
                        // Checks run in a fixed order and stop at the first failure, so the toast
                        // names only the first problem: phone length, then code, then agreement.
                        if (phone.length() < 11){
                            showToast("请输入正确的手机号码");
                            return;
                        }
                        if (verifyCode.isEmpty()){
                            showToast("请输入获取的验证码");
                            return;
                        }
                        if (!agreementChecked){
                            showToast("请先阅读并同意勾选协议");
                            return;
                        }
                        register(phone,verifyCode);
                        break;
                    case 2:
                        String phoneTel = binding.phoneEt.getText().toString().trim();
                        String password = binding.passwordEt.getText().toString().trim();
                        String code = binding.codeEt.getText().toString().trim();
                        String passwordAgain = binding.passwordAgarnEt.getText().toString().trim();
                        // Reset uses the same first-failure order: phone, password, code, repeated
                        // password, then equality. The equality test runs only once both trimmed
                        // passwords are non-empty.
                        if (phoneTel.length() < 11){
                            showToast("请输入正确的手机号码");
                            return;
                        }
                        if (password.isEmpty()){
                            showToast("请输入正确的密码");
                            return;
                        }
                        if (code.isEmpty()){
                            showToast("请输入获取的验证码");
                            return;
                        }
                        if (passwordAgain.isEmpty()){
                            showToast("请再次输入密码");
                            return;
                        }
                        if (!password.equals(passwordAgain)){
                            showToast("两次密码输入不一致");
                            return;
                        }
                        // The arguments go in as password, phone, code, which is not the order in
                        // which the fields were read above.
                        resetPassword(password,phoneTel,code);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 根据手机号码注册用户
     * @param uname
     */
    private void register(String uname,String code) {
        // Builds a register request from the phone as uname, the SMS code and type 1. No pwd is
        // set on this path.
        AuthRegisterQuery query = new AuthRegisterQuery();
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
                // onSuccess only hands off to saveRegisterResult. Hiding the loading state is left
                // to onError and onFinish.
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
             * @param result
             */
            public void saveRegisterResult(AuthRegisterResult result) {
                // The tokens and uuid must be stored before fetchUserInfo runs, because that
                // request reads the uuid back from AuthPreference.
                AuthPreference.getInstance().setLoginToken(result.login_token)
                        .setToken(result.token).setUuid(result.uuid).apply();
                showToast("注册成功，获取信息");
                fetchUserInfo();
            }


        });
    }

    private void fetchUserInfo() {
        AuthUserInfoQuery query = new AuthUserInfoQuery();
        // Reads the uuid that saveRegisterResult just stored, so this method depends on running
        // after that write.
        query.uuid = AuthPreference.getInstance().getUuid();
        AuthRequest authRequest = new AuthRequest<>(query);
        // Unlike the other requests, onNetworkError returns false here. The main screen is
        // opened from both onError and onFinish, so a failed info lookup does not stop a completed
        // registration from moving on.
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
                MainActivity.startMainActivity(RegisterOrFrogetActivity.this);
            }

            @Override
            public void onFinish() {
                loadingUtil.hide();
                MainActivity.startMainActivity(RegisterOrFrogetActivity.this);
            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            public void saveUserInfo(AuthSimpleInfoResult result) {
                // Only stores the info. Moving to the main screen happens in onError and onFinish.
                AuthPreference.getInstance().setSimpleInfo(result)
                        .apply();
            }
        });
    }

    /**
     * 重置密码
     * @param password
     * @param tel
     * @param code
     */
    private void resetPassword(String password,String tel,String code) {
        AuthForgetPswQuery query = new AuthForgetPswQuery();
        // Only the password is encrypted, with AESTool's default key. The phone and code are sent
        // as entered after trimming.
        query.pwd = AESTool.encryptWithDefaultKey(password);
        query.tel = tel;
        query.code = code;
        AuthRequest authRequest = new AuthRequest<>(query);
        // This request shows no loading state: onStart and onFinish are empty, and errors appear
        // only as a toast.
        HttpAuthController.getInstance().httpWebDataAsyn("user/forgetPwd.do", authRequest, AuthForgetPswResult.class, new HttpBaseCallBack<AuthForgetPswResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AuthForgetPswResult authForgetPswResult) {
                saveForgetPswResult(authForgetPswResult);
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

            /**
             * 保存重置密码返回的数据
             * @param result
             */
            public void saveForgetPswResult(AuthForgetPswResult result) {
                // Stores the tokens and uuid returned by the reset, shows the success toast, and
                // then finish() closes this screen.
                AuthPreference.getInstance().setLoginToken(result.login_token)
                        .setToken(result.token).setUuid(result.uuid).apply();
                showToast("密码重置成功，请登录");
                finish();
            }

        });
    }

    /**
     * 获取验证码
     * @param type
     */
    private void requestVerifyCode(int type,String tel) {
        // type is the purpose code the caller chose (2 in register mode, 3 in reset mode), and tel
        // is the trimmed phone from the send-code handler.
        AuthGetVerifyQuery query = new AuthGetVerifyQuery();
        query.tel = tel;
        query.type = type;
        AuthRequest authRequest = new AuthRequest<>(query);
        // The response body is read as Object and ignored. Only reaching onSuccess matters, since
        // that alone starts the countdown.
        HttpAuthController.getInstance().httpWebDataAsyn("captcha/get.do", authRequest, Object.class, new HttpBaseCallBack<Object>() {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {
                startCountdown();
                showToast("成功发送验证码");
            }

            @Override
            public void onError(Exception e) {
                // Unlike the other error handlers, this one toasts e.getMessage() rather than the
                // exception itself.
                showToast(e.getMessage());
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

    //验证码计时
    protected void startCountdown() {

        // A new countdown is created only when countdownSubscription is null or already
        // unsubscribed. This way a repeated successful code request does not run a second timer over the
        // same button.
        if (countdownSubscription == null || countdownSubscription.isUnsubscribed()){
            // The 1L passed to createCountdown is the tick period, so the action runs once per
            // second, with the first tick at once.
            countdownSubscription = createCountdown(1L, seconds -> {
                // seconds is the tick count, so tick 0 shows "90s" and tick 30 shows "60s". Tick
                // 90 restores the button and ends the subscription with unsubscribe().
                long remainingTime = 90L - seconds;
                if (remainingTime == 0) {
                    resetVerifyButton();
                    countdownSubscription.unsubscribe();
                } else {
                    // The button is disabled again on every tick, so it stays blocked for the
                    // whole 90 seconds and no new code can be requested until resetVerifyButton
                    // runs.
                    binding.sendCodeTv.setEnabled(false);
                    String text = remainingTime + "s";
                    binding.sendCodeTv.setText(text);
                }
            });
        }
    }
    //重置验证码
    private void resetVerifyButton() {
        // Makes the send button clickable again with its starting label once the countdown reaches
        // zero.
        binding.sendCodeTv.setEnabled(true);
        binding.sendCodeTv.setText("获取验证码");
    }
    /**
     * The parameter named seconds is the period between ticks, not a total length. With 1L the
     * stream emits 0, 1, 2 and so on once per second and never ends by itself, so the caller must
     * unsubscribe.
     */
    private Subscription createCountdown(long seconds, Action1<Long> action) {
        // observeOn(AndroidSchedulers.mainThread()) delivers every tick on the Android main
        // thread, which the action needs because it writes to views.
        return Observable.interval(0L, seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(action)
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown callback writes to binding views, so it is ended here with the same unsubscribe()
        // call used at zero. It is still null if no code was ever sent.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
    }
}
