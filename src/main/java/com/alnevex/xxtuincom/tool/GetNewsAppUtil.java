/*
 * Asks the server whether a newer app build exists and reports the answer to one listener.
 * checkForUpdate sends the installed version code, the version name and AppConfig.versionType to
 * "system/version/checkNew". The returned versioncode is compared with the installed one: a higher
 * number becomes a DownloadInfo sent to onUpdateAvailable, and any other number leads to
 * onNoUpdate. Request errors call onNoUpdate and then onError.
 */
package com.alnevex.xxtuincom.tool;

import android.content.Context;

import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.AppConfig;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.UpdateAppQuery;
import com.alnevex.xxtuincom.data.resultData.VersionCheckResult;
import com.alnevex.xxtuincom.tool.down.DownloadInfo;

public class GetNewsAppUtil {

    private OnCheckAppListener listener;

    public static GetNewsAppUtil create(OnCheckAppListener listener) {
        return new GetNewsAppUtil(listener);
    }

    private GetNewsAppUtil(OnCheckAppListener listener) {

        this.listener = listener;
    }

    /**
     * 检查版本更新
     */
    public void checkForUpdate(final Context context) {
        UpdateAppQuery query = new UpdateAppQuery();
        query.versioncode = AppTool.getVersionCode(context);
        query.versionname = AppTool.getVersionName(context);
        query.versiontype = AppConfig.versionType;

        BaseRequest<UpdateAppQuery> req = new BaseRequest<>(query);
        HttpDataController.getInstance().httpWebDataAsyn("system/version/checkNew", req, VersionCheckResult.class, new HttpBaseCallBack()
        {
            @Override
            public void onStart() {

                if (listener!=null)
                    listener.onStart();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkError() {
                // Returns true without notifying the listener, so a network failure does not reach
                // onError here.
                return true;
            }

            @Override
            public void onError(Exception e) {
                if (listener!=null)
                {
                    // onNoUpdate comes before onError, so a caller waiting for a result is
                    // released before it is told about the failure.
                    listener.onNoUpdate();
                    listener.onError(e);
                }

            }

            @Override
            public void onSuccess(Object backData) {
                VersionCheckResult checkResult = (VersionCheckResult) backData;
                handleResult(checkResult);
            }


            public void handleResult(VersionCheckResult checkResult) {
                // A null result notifies the listener of nothing.
                if (checkResult != null) {
                    // The comparison is strictly greater. With version 12 installed, a server code
                    // of 13 offers an update, while 12 leads to onNoUpdate.
                    if (checkResult.versioncode > AppTool.getVersionCode(context)) {

                        DownloadInfo estimatedVersionInfo = new DownloadInfo();
                        estimatedVersionInfo.url = checkResult.softurl;
                        estimatedVersionInfo.state = checkResult.versioncode;
                        // Name and code are joined with no separator, so "2.1" and 13 become
                        // "2.113".
                        estimatedVersionInfo.versionName = checkResult.versionname + checkResult.versioncode;
                        estimatedVersionInfo.message = AppTool.unescapeNewlines(checkResult.updateinfo);
                        // Any non-zero server flag counts as true for both isCancel and
                        // forceUpdate.
                        estimatedVersionInfo.isCancel = checkResult.need_bg_down != 0;
                        estimatedVersionInfo.forceUpdate = checkResult.IsMastUpdate != 0;
                        if (listener!=null)
                            listener.onUpdateAvailable(estimatedVersionInfo);
                    }
                    else {
                        listener.onNoUpdate();
                    }
                }

            }
        });


    }

    public interface OnCheckAppListener {
        void onStart();

        void onNoUpdate();

        void onUpdateAvailable(DownloadInfo downloadInfo);

        void onError(Throwable e);

    }
}
