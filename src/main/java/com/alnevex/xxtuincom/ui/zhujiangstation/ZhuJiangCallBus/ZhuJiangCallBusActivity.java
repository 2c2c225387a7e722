/*
 * Shows a call-a-bus screen for one station whose id and name arrive as intent extras set by
 * startActivity. Tapping the call button checks the login state on every click: if not logged in
 * it shows a reusable login prompt, otherwise requestCallBus posts the station id and user id to
 * "bus/tourbus/call". A successful reply's result text is shown in a dialog, and dismissing that
 * dialog in any way finishes the activity.
 */
package com.alnevex.xxtuincom.ui.zhujiangstation.ZhuJiangCallBus;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.CallBusQuery;
import com.alnevex.xxtuincom.data.resultData.CallBusResult;
import com.alnevex.xxtuincom.databinding.ActivityCallBusBinding;
import com.alnevex.xxtuincom.databinding.DialogCallBusBinding;
import com.alnevex.xxtuincom.sharePreference.AuthPreference;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.login.LoginActivity;

/**
 * 一键叫车页面
 */
public class ZhuJiangCallBusActivity extends AppActivity
{

    /**
     * Extra keys written by startActivity and read back in onCreate, so both sides must use these
     * constants.
     */
    public static final String CALLBUS_STATION_ID = "stationId";
    public static final String CALLBUS_STATION_NAME = "stationName";
    private ActivityCallBusBinding binding;
    private AlertDialog loginDialog;
    private String stationId; // 站点ID
    private String stationName; // 站点名称

    /**
     * Static launcher. stationId must be a decimal integer string because requestCallBus parses it
     * with Integer.valueOf; ZhuJiangStationActivity builds it as station_id + "".
     */
    public static void startActivity(Context context, String stationId, String stationName)
    {
        Intent intent = new Intent(context, ZhuJiangCallBusActivity.class);
        intent.putExtra(CALLBUS_STATION_ID, stationId);
        intent.putExtra(CALLBUS_STATION_NAME, stationName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_bus);

        binding = (ActivityCallBusBinding) setToolbarContentView(this, R.layout.activity_call_bus);
        setTitle("一键叫车",2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        // Both fields are null if the activity is started without these extras.
        stationId = this.getIntent().getStringExtra(CALLBUS_STATION_ID);
        stationName = getIntent().getStringExtra(CALLBUS_STATION_NAME);

        binding.tvRouteName.setText("珠江旅游环线");
        binding.tvStationName.setText(stationName);
        binding.tvRouteName.setOnClickListener(view -> {

        });

        binding.tvStationName.setOnClickListener(view -> {

        });
        // Login is checked at click time rather than once in onCreate, so a user who logs in from
        // the prompt and comes back can call on the next tap without reopening the screen.
        binding.btnCallBus.setOnClickListener(view -> {
            boolean hadLogin = LoginResultPreference.getInstance().isLoggedIn();
            if (!hadLogin)
            {
                showLoginDialog();
            }
            else
            {
                requestCallBus();

            }


        });
    }

    /**
     * The dialog is built lazily once and reused. If it is already showing, it is cancelled and
     * shown again, so repeated taps never stack a second prompt.
     */
    private void showLoginDialog()
    {
        if (loginDialog == null)
        {
            loginDialog = new AlertDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("需要登录")
                    .setPositiveButton("现在登录", (dialog, which) -> {
                        LoginActivity.startLoginActivity(getContext());
                    })
                    .setNegativeButton("知道了", null)
                    .create();
        }
        if (loginDialog.isShowing())
        {
            loginDialog.cancel();
        }
        loginDialog.show();
    }

    /**
     * 请求叫车接口
     */
    private void requestCallBus(){
        CallBusQuery query = new CallBusQuery();
        // The auth login's uuid wins, as for collections; an account-upgrade login has only its id.
        query.uuid = AuthPreference.getInstance().getUuid();
        if (TextUtils.isEmpty(query.uuid))
            query.uuid = LoginResultPreference.getInstance().getUserId();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric stationId; for
        // example, "12" becomes 12.
        query.stationId = Integer.valueOf(stationId);

        BaseRequest<CallBusQuery> request = new BaseRequest<>(query);

        // onSuccess casts the payload to CallBusResult, so the type passed here and the cast must
        // stay in step.
        HttpDataController.getInstance().httpWebDataAsyn("bus/tourbus/call", request, CallBusResult.class, new HttpBaseCallBack() {
            @Override
            public boolean onNetworkError() {
                return true;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object var) {
                handleResult((CallBusResult) var);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                // On error only a toast is shown, and the activity stays open so the user can tap
                // again.
                ZhuJiangCallBusActivity.this.showToast(e);
            }

            public void handleResult(CallBusResult result){
                showCallBusDialog(result.result);
            }
        });
    }

    /**
     * 显示叫车结果的dialog
     */
    private void showCallBusDialog(String msg){

        // If msg is null or empty, tvResult keeps whatever text the dialog_call_bus layout
        // defines.
        DialogCallBusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_call_bus, null, false);
        if(!TextUtils.isEmpty(msg)){
            binding.tvResult.setText(msg);
        }

        // The dismiss listener is attached after show(), but it still receives every later
        // dismissal: a touch outside, a tap on the root view, or back. Each of these finishes the
        // activity and returns to the station map.
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.custom_dialog)
                .setView(binding.getRoot()).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {
            finish();
        });
        binding.getRoot().setOnClickListener(v -> {
            dialog.cancel();
        });

    }

}
