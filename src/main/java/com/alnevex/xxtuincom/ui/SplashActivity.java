package com.alnevex.xxtuincom.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.mode.ModeActivity;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

/**
 * 启动页：取应用配置并保存，然后有已缓存的倒计时广告时进入倒计时广告，
 * 否则第一次使用（未选模式）进入模式选择，再否则进入首页。
 */
public class SplashActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpDataController.getInstance().request("system/appConfig/getAll", new BaseRequest(null), new TypeToken<List<AppConfigResult>>() {
        }, new HttpBaseCallBack<List<AppConfigResult>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<AppConfigResult> configs) {
                if (configs != null) {
                    AppPreference.getInstance().setAppConfigs(configs);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public boolean onNetworkError() {
                return false;
            }

            @Override
            public void onFinish() {
                goOn();
            }
        });
    }

    private void goOn() {
        if (isFinishing()) {
            return;
        }
        AdvertisementResult ad = AppPreference.getInstance().getSortAd();
        String fileName = null;
        if (ad != null && !TextUtils.isEmpty(ad.pic)) {
            // 广告图片缓存的文件名为图片地址的最后一段
            String[] temp = ad.pic.split("/");
            fileName = temp[temp.length - 1];
        }
        if (fileName != null && new File(getCacheDir(), fileName).exists()) {
            CountDownActivity.startCountDownActivity(this, false, ad.countDown, ad.isBrowser != 0,
                    ad.url, String.valueOf(ad.id), ad.type, fileName);
        } else if (DataHelper.getLocalMode(this) == -1) {
            ModeActivity.start(this);
        } else {
            MainActivity.startMainActivity(this);
        }
        finish();
    }
}
