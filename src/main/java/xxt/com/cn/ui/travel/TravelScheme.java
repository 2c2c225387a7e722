/*
 * Shows the driving options between two points and opens the step list for one of them. onCreate
 * reads the names and coordinates put by Travel.getRoute and fills the labels. It then sends a
 * RouteSearcher query with a "lon,lat" string for each end. timeDetail and disDetail open
 * TravelRoute with timeResult or distanceResult, and a null or failed result shows a message
 * instead. changeType shows the confirm dialog built at the end of onCreate.
 */
package xxt.com.cn.ui.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.query.RouteSearcher;
import xxt.com.cn.query.result.RouteSchemeResult;
import xxt.com.cn.ui.MessageDialog;

/**
 * 行车路线方案查询结果
 *
 */
public class TravelScheme extends BasicActivity {
    private TextView startLabel;
    private TextView endLabel;

    TextView timeText;
    TextView distanceText;

    String startName;
    String endName;
    String startLon;
    String startLat;
    String endLon;
    String endLat;

    RouteSearcher routeSearcher;
    MessageDialog typeDialog;
    RouteSchemeResult timeResult;
    RouteSchemeResult distanceResult;

    private QueryCallback searchCallback = new SchemeSearchCallback(this);

    /**
     * The extras put here are the ones TravelRoute reads. Total time is turned into a string
     * because TravelRoute casts that extra to String.
     */
    private void showDetail(RouteSchemeResult routeResult) {
        if (routeResult != null && routeResult.isSuccess()) {
            Intent detail = new Intent(this, TravelRoute.class);

            detail.putExtra("start", startName);
            detail.putExtra("end", endName);
            detail.putExtra("totalTime", String.valueOf(routeResult.getTotalTime()));
            detail.putExtra("dis", routeResult.getDistance());
            detail.putExtra("route", routeResult.getRoute());
            detail.putStringArrayListExtra("listTrack", routeResult.getTrackList());
            startActivity(detail);
        } else {
            showLoadingWithTitle("提示信息", "抱歉，无法获取线路描述！");
        }
    }

    public void changeType(View v) {
        typeDialog.show();
    }

    public void disDetail(View v) {
        showDetail(distanceResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.driving_scheme);
        startName = getExtra("start");
        endName = getExtra("end");
        startLon = getExtra("startX");
        startLat = getExtra("startY");
        endLon = getExtra("endX");
        endLat = getExtra("endY");

        startLabel = (TextView) findViewById(R.id.topSite);
        endLabel = (TextView) findViewById(R.id.bottomSite);
        timeText = (TextView) findViewById(R.id.result1);
        distanceText = (TextView) findViewById(R.id.result2);
        startLabel.setText(startName);
        endLabel.setText(endName);

        routeSearcher = new RouteSearcher(this);
        routeSearcher.query(new StringBuilder(String.valueOf(startLon)).append(",").append(
                startLat).toString(), new StringBuilder(String.valueOf(endLon)).append(
                ",").append(endLat).toString());
        routeSearcher.setCallback(searchCallback);

        // This dialog asks whether to view the bus options. Its buttons are handled by
        // ConfirmOkListener and ConfirmCancelListener.
        typeDialog = new MessageDialog(this, "提示信息", "是否查看公交路线方案？");
        typeDialog.setPositiveButton("确定", new ConfirmOkListener(this));
        typeDialog.setNegativeButton("取消", new ConfirmCancelListener(this));
    }

    public void timeDetail(View v) {
        showDetail(timeResult);
    }

    Runnable delayedTask = new DelayedTask(this);

}
