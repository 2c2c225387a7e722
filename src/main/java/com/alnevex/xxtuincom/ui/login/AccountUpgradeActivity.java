/*
 * Confirmation screen after an account upgrade. It shows a two-column grid of the modules the
 * account can now use, filled by an asynchronous request through HttpAuthController. A handler
 * opens the main screen 3000 ms after initView. The request and the timer run independently, so
 * the main screen opens whether or not the module list has arrived.
 */
package com.alnevex.xxtuincom.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.adapter.ModulesAdapter;
import com.alnevex.xxtuincom.data.auth.AuthRequest;
import com.alnevex.xxtuincom.data.auth.HttpAuthController;
import com.alnevex.xxtuincom.data.auth.response.AuthGetModulesResult;
import com.alnevex.xxtuincom.data.request.EmptyQuery;
import com.alnevex.xxtuincom.databinding.ActivityAccountUpgradeBinding;
import com.alnevex.xxtuincom.ui.AppActivity;
import com.alnevex.xxtuincom.ui.MainActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 账号升级成功界面
 */
public class AccountUpgradeActivity extends AppActivity {
    private ActivityAccountUpgradeBinding binding;

    private ModulesAdapter adapter;

    /**
     * Built while the activity is created on the main thread, so the delayed runnable runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private int count = 3;

    public static void startActivity(AppActivity parent) {
        Intent intent = new Intent(parent, AccountUpgradeActivity.class);

        parent.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityAccountUpgradeBinding) setToolbarContentView(this, R.layout.activity_account_upgrade);

        prepare();

        initView();
    }

    private void prepare() {

    }

    private void initView() {
        setTitle("升级成功", 2);
        setToolbarBackground(R.color.color_ffffff);
        setToolbarBackIcon(2, R.drawable.back_orange_24);

        // The upgrade description is fixed text, and the extra tip view is hidden on this screen.
        binding.tvUpgradeDesc.setText("您的账号将可登录以下功能应用");
        binding.tvTip.setVisibility(View.GONE);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        adapter = new ModulesAdapter();
        binding.rlvDatas.setLayoutManager(layoutManager);
        binding.rlvDatas.setAdapter(adapter);

        // Started before the timer, so the grid can fill during the three-second wait.
        loadModules();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.startMainActivity(AccountUpgradeActivity.this);
            }
        }, 3000);
    }

    private void loadModules() {
        // An empty query wrapped in AuthRequest. The Type token tells the controller to parse a
        // list of AuthGetModulesResult, which onSuccess casts back.
        AuthRequest<EmptyQuery> request = new AuthRequest<>(new EmptyQuery());
        Type listType = new TypeToken<List<AuthGetModulesResult>>() {
        }.getType();
        HttpAuthController.getInstance().httpWebDataAsyn("system/getModuleList.do", request, listType, new HttpBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                onModulesLoaded((List<AuthGetModulesResult>) o);
            }

            public void onModulesLoaded(List<AuthGetModulesResult> results) {
                // Hands the parsed list straight to the adapter, which then fills the grid.
                adapter.setModules(results);
            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            // Failures are ignored, so the grid stays empty until the main screen opens.
            @Override
            public void onError(Exception e) {

            }
        });
    }
}
