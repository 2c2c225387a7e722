/*
 * Inflates the discover page and loads into its WebView the URL stored under the h5.discovery key
 * in the cached app configs.
 */
package com.alnevex.xxtuincom.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.alnevex.xxtuincom.ui.BaseFragment;

import java.util.List;

public class DiscoverFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout params of the XML root element are ignored.
        View view = inflater.inflate(R.layout.home_viewpager_layout2, null);
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        List<AppConfigResult> configResultList = AppPreference.getInstance().getAppConfigs();
        // With a null or empty config list, the WebView is returned without any URL loaded.
        if (configResultList == null || configResultList.size() == 0) {

        } else {
            // Each matching entry calls loadUrl in list order, so duplicate keys issue several
            // loads and the last one is the most recent request.
            for (AppConfigResult appConfigResult : configResultList) {
                if ("h5.discovery".equals(appConfigResult.key)) {
                    webView.loadUrl(appConfigResult.value);
                }
            }
        }


        return view;
    }
}
