/*
 * Lists bus options between the two points passed by Travel.getRoute and opens the transfer detail
 * for a chosen one. onCreate reads the names and coordinates and sets up the list. It starts a
 * BusRouteSearcher query unless one is already running, in which case it only shows a loading
 * message. refreshList rebinds the list to resultItems. onItemClick turns a row's lineSects JSON
 * array into Solutions objects and passes them to TransferDetail.
 */
package xxt.com.cn.ui.travel;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.query.BusRouteSearcher;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.ui.bus.Solutions;
import xxt.com.cn.ui.bus.TransferDetail;

/**
 * 公交方案查询结果
 *
 */
public class TravelSchemeBus extends BasicActivity implements AdapterView.OnItemClickListener {
    private TextView startLabel;
    private TextView endLabel;

    String startName;
    String endName;
    String startLon;
    String startLat;
    String endLon;
    String endLat;
    ListView resultList;
    /**
     * Row maps backing the list: lefttitle, description and timedistance are shown, and
     * transDepict and lineSects are read by onItemClick.
     */
    List resultItems = new ArrayList();
    SimpleAdapter resultAdapter;
    TextView emptyText;

    BusRouteSearcher busSearcher;

    // 用当前的查询结果重建列表适配器
    void refreshList() {
        // A new adapter over the same list is set on the view again, so the list redraws with the
        // current rows.
        resultAdapter = new SimpleAdapter(this, resultItems,
                R.layout.page_listitem_description, new String[] {
                        "lefttitle", "description", "timedistance"},
                new int[] { R.id.lefttitle, R.id.description,
                        R.id.timedistance });
        resultAdapter.notifyDataSetChanged();
        resultList.setAdapter(resultAdapter);
    }

    public void changeType(View v) {
        new AlertDialog.Builder(this).setTitle("提示信息")
                .setMessage("是否查看驾车路线方案？")
                .setPositiveButton("确定", new BusConfirmOkListener(this))
                .setNegativeButton("取消", new BusConfirmCancelListener(this))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_parse_main);

        startLabel = (TextView) findViewById(R.id.topSite);
        endLabel = (TextView) findViewById(R.id.bottomSite);
        emptyText = (TextView) findViewById(R.id.empty);

        resultList = (ListView) findViewById(R.id.firstVisibleRow);

        startName = getExtra("start");
        endName = getExtra("end");
        startLon = getExtra("startX");
        startLat = getExtra("startY");
        endLon = getExtra("endX");
        endLat = getExtra("endY");

        resultAdapter = new SimpleAdapter(this, resultItems,
                R.layout.page_listitem_description, new String[] {
                        "lefttitle", "description", "timedistance"},
                new int[] { R.id.lefttitle, R.id.description,
                        R.id.timedistance });
        Drawable listDivider = getResources().getDrawable(
                R.drawable.divide_line);
        resultList.setSelector(listDivider);
        // A cache color hint of 0 is transparent, so the list background shows through while
        // scrolling.
        resultList.setCacheColorHint(0);
        resultList.setOnItemClickListener(this);

        startLabel.setText(startName);
        endLabel.setText(endName);

        busSearcher = new BusRouteSearcher(this);
        if (busSearcher.isQuerying()) {
            showLoadingMessage("正在查询中，请稍等...");
        } else {
            // Each end is sent as a "lon,lat" string, the same form TravelScheme uses.
            busSearcher.query(startLon + "," + startLat, endLon + "," + endLat);
            busSearcher.setCallback(searchCallback);
        }
    }

    QueryCallback searchCallback = new BusSearchCallback(this);

    /**
     * Each array element becomes one Solutions object. stationCount, passTime and sectorlength
     * arrive as strings and are parsed to ints, and a missing key makes getString throw
     * JSONException.
     */
    private static ArrayList parseSolutions(JSONArray array) throws JSONException {
        ArrayList solutions = new ArrayList();
        int n = array.length();
        for (int i = 0; i < n; i++) {
            JSONObject tso = array.getJSONObject(i);
            Solutions solution = new Solutions();
            solution.setLineName(tso.getString("lineName"));
            solution.setLineId(tso.getString("lineID"));
            solution.setStartStation(tso.getString("strPlatName"));
            solution.setEndStation(tso.getString("endPlatName"));
            solution.setLineType(tso.getString("lineType"));

            solution.setStationCount(Integer.parseInt(tso.getString("stationCount")));
            solution.setPassTime(Integer.parseInt(tso.getString("passTime")));
            solution.setSectorLength(Integer.parseInt(tso.getString("sectorlength")));

            solution.setStationNames(tso.getString("lineSects"));
            solutions.add(solution);
        }
        return solutions;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // The click position indexes resultItems directly, so the list must show the rows in the
        // same order.
        HashMap t = (HashMap) resultItems.get(position);
        String transDepict = (String) t.get("transDepict");
        JSONArray lineSects = (JSONArray) t.get("lineSects");

        ArrayList routes = new ArrayList();
        // On a JSON error, routes stays the empty list and the detail screen still opens.
        try {
            routes = parseSolutions(lineSects);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        Intent transfer = new Intent();
        // The serial is 1-based, so the first row is sent as "1".
        transfer.putExtra("serial", String.valueOf(position + 1));
        transfer.putExtra("transDepict", transDepict);
        // The title is "start--end".
        transfer.putExtra("title", startName + "--" + endName);
        transfer.putParcelableArrayListExtra("lineSects",
                routes);
        transfer.setClass(this, TransferDetail.class);
        startActivity(transfer);
    }
}
