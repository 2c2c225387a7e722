/*
 * Shows one driving route as a list made of a start row, one row per step and an end row. The
 * steps are parsed from a route string. All data comes from intent extras put by
 * TravelScheme.showDetail: the names, total minutes, distance, route string and a list of track
 * strings. The tracks are only handed on to the map screen, and that hand-off is skipped when any
 * track entry is empty.
 */
package xxt.com.cn.ui.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.ui.MapRouteData;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.share.ShareByWeibo;

/**
 * 行车路线查询结果
 * 
 */
public class TravelRoute extends BasicActivity {
    private ListView routeList;
    private TextView startLabel;
    private TextView endLabel;

    private String startName;
    private String endName;

    private SimpleAdapter stepAdapter;
    private TextView timeLabel;

    private ArrayList trackList = new ArrayList();
    
    private List rows = new ArrayList();

    /**
     * Set in onCreate when any track is null or empty; showMap(View) then does nothing.
     */
    boolean hasEmptyTrack = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.driving_route);

        routeList = (ListView) findViewById(R.id.stepListXXT);

        startName = (String) getIntent().getSerializableExtra("start");
        endName = (String) getIntent().getSerializableExtra("end");
        String totalTime = (String) getIntent()
                .getSerializableExtra("totalTime");
        String distance = (String) getIntent().getSerializableExtra("dis");
        String route = (String) getIntent().getSerializableExtra("route");
        trackList = (ArrayList) getIntent()
                .getSerializableExtra("listTrack");

        Iterator i = trackList.iterator();
        while (i.hasNext()) {
            String s = (String) i.next();

            if (s == null || s.equals("")) {
                hasEmptyTrack = true;
            }

        }

        startLabel = (TextView) findViewById(2131100229);
        endLabel = (TextView) findViewById(2131100230);
        timeLabel = (TextView) findViewById(R.id.result);

        startLabel.setText(startName);
        endLabel.setText(endName);
        // Shown as "<minutes>分钟 / <distance>".
        timeLabel.setText(totalTime + "分钟 / " + distance);

        HashMap row = new HashMap();
        row.put("icon", R.drawable.top);
        row.put("content", startName);
        rows.add(row);

        List routeNames = new ArrayList();

        // Steps are separated by ';' and fields by ','. Within a step, field 0 is the lead phrase,
        // field 1 the road, field 2 the direction and field 3 the length in metres.
        String[] steps = route.split(";");
        for (int i1 = 0; i1 < steps.length; i1++) {
            String temp = "";
            String[] data = steps[i1].split(",");
            temp = data[3];
            char[] chars = temp.toCharArray();
            // Lengths longer than five characters switch to kilometres. "123456" becomes 123.456
            // and is shown as "123.5公里", while "12345" stays "12345米".
            if (chars.length > 5) {
                double d = Double.parseDouble(temp);
                d = d / 1000;
                // Rounded half up, keeping one decimal place.
                BigDecimal b = new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP);
                temp = b.toEngineeringString() + "公里";
            } else {
                temp = temp + "米";
            }
            // The first step starts from the start point instead of using field 0, and the last
            // step gets 到达终点 appended. A one-step route takes only the first branch.
            if (i1 == 0) {
                routeNames.add(new StringBuilder("从起点,进入").append(data[1])
                        .append(",向").append(data[2]).append("行驶").append(temp)
                        .toString());
            } else if (i1 == steps.length - 1) {
                routeNames.add(new StringBuilder(String.valueOf(data[0]))
                        .append(",进入").append(data[1]).append(",向").append(data[2])
                        .append("行驶").append(temp).append(",到达终点").toString());
            } else {
                routeNames.add(new StringBuilder(String.valueOf(data[0]))
                        .append(",进入").append(data[1]).append(",向").append(data[2])
                        .append("行驶").append(temp).toString());
            }
        }

        for (int i1 = 0; i1 < routeNames.size(); i1++) {
            row = new HashMap();
            row.put("icon", R.drawable.middle);
            row.put("content", routeNames.get(i1));
            rows.add(row);
        }

        row = new HashMap();
        row.put("icon", R.drawable.bottom);
        row.put("content", endName);
        rows.add(row);

        // Each row map feeds its icon into the item's image view and its content into the item's
        // text view.
        stepAdapter = new SimpleAdapter(TravelRoute.this, rows,
                R.layout.driving_route_item, new String[] { "icon", "content" },
                new int[] { R.id.ImageView_route2, R.id.TextView_route2 });

        routeList.setAdapter(stepAdapter);

        routeList.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemClickListener itemClickListener = new RouteItemClickListener(
            this);

    private void showMap(int id) {
        // The tracks travel through static MapRouteData fields rather than the intent; the id
        // argument is not used.
        String[] as = new String[0];
        MapRouteData.routeEncryptData = (String[]) trackList.toArray(as);
        MapRouteData.mode = 1;
        startActivityWithExtra(MapRouteLine.class, "type", "tp");
    }

    public void shareOnWeibo(View v) {
        // Without a network connection nothing happens.
        NetworkChecker mChkNetState = new NetworkChecker(this);
        // 判断网络状态是否可用
        if (mChkNetState.isConnected()) {
            startActivityWithExtra(ShareByWeibo.class, "content",
                    "分享[自驾路线]信息");
        }
    }

    public void showMap(View v) {
        if (!hasEmptyTrack) {
            showMap(0);
        }
    }
}
