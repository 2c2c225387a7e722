/*
 * Shows one water-bus transfer plan passed in by intent: a numbered summary of its steps and a
 * list with one row per ride segment. onCreate needs a non-empty "lineSects" list of Solutions;
 * then initViews fills the header from the "serial", "transDepict" and "title" extras, and
 * showSolutions builds the rows plus four string arrays indexed like the rows. Those arrays reach
 * the map screen through static MapRouteData fields, while walkLineNames keeps walking segments
 * from opening real-time screens on tap.
 */
package xxt.com.cn.ui.waterbus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.ui.MapRouteData;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.bus.Solutions;
import xxt.com.cn.ui.share.ShareByWeibo;

public class WaterTransferDetail extends BasicActivity
{
  private ListView solutionListView;
  private TextView headerView;
  private TextView titleView;
  private String[] lineRoutes;
  private String[] firstLines;
  private String[] lastLines;
  private String[] routeDescriptions;
  private String routeTitle;
  private List walkLineNames = new ArrayList();

  private void showSolutions(ArrayList solutions)
  {
    // Row j, and slot j of each array, come from segment j; for segments of type "2" the line
    // name, start and end all go into walkLineNames.
    ArrayList items = new ArrayList();
    int size = solutions.size();
    this.lineRoutes = new String[size];
    this.routeDescriptions = new String[size];
    this.firstLines = new String[size];
    this.lastLines = new String[size];
    for (int j = 0; j < solutions.size(); j++)
    {
      HashMap item = new HashMap();
      Solutions solution = (Solutions)solutions.get(j);
      String lineName = solution.getLineName();
      String lineType = solution.getLineType();
      if (lineType.equals("2"))
      {
        this.walkLineNames.add(solution.getLineName());
        this.walkLineNames.add(solution.getStartStation());
        this.walkLineNames.add(solution.getEndStation());
      }
      StringBuilder builder = new StringBuilder();
      String stationCount = builder.append(solution.getStationCount()).toString();
      String startStation = solution.getStartStation();
      String endStation = solution.getEndStation();
      String stationNames = solution.getStationNames();
      // Stops are separated by '&'; firstLines takes the first and lastLines the stop at
      // stationCount minus one, so with count 3 and "A&B&C" they are A and C. With a count of 1 or
      // less both take the first stop, and an empty string leaves both slots null.
      this.lineRoutes[j] = stationNames;
      if (solution.getStationCount() > 1)
      {
        if (!"".equals(stationNames))
        {
          this.firstLines[j] = stationNames.split("&")[0];
          this.lastLines[j] = stationNames.split("&")[(-1 + Integer.parseInt(stationCount))];
        }
      }
      else if (!"".equals(stationNames))
      {
        this.firstLines[j] = stationNames.split("&")[0];
        this.lastLines[j] = stationNames.split("&")[0];
      }
      // Reads as: from startStation take lineName, pass stationCount stops, get off at endStation.
      this.routeDescriptions[j] = ("从" + startStation + "乘坐" + lineName + ",途径" + stationCount + "站,在" + endStation + "下车");
      item.put("trasferlinename", lineName);
      item.put("transferlinenum", new StringBuilder().append(stationCount).append(" 站").toString());
      item.put("transferstart", startStation);
      item.put("transferend", endStation);
      item.put("lineType", lineType);
      items.add(item);
    }
    SimpleAdapter adapter = new SimpleAdapter(this, items, 2130903062, new String[] { "trasferlinename", "transferlinenum", "transferstart", "transferend" }, new int[] { 2131099799, 2131099800, 2131099801, 2131099802 });
    this.solutionListView.setAdapter(adapter);
  }

  private void initViews()
  {
    this.headerView = ((TextView)findViewById(2131099787));
    this.titleView = ((TextView)findViewById(2131099788));
    this.solutionListView = ((ListView)findViewById(2131099789));
    String serial = getIntent().getStringExtra("serial");
    String transDepict = getIntent().getStringExtra("transDepict");
    this.routeTitle = getIntent().getStringExtra("title");
    // The steps are the text between the first and second ':' of transDepict, split on ';', so the
    // extra must contain a ':'. For "plan:walk;ride" the summary is "1. walk。", a line break, then
    // "2. ride。", with no break after the last step.
    String[] steps = transDepict.split(":")[1].split(";");
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < steps.length; i++)
    {
      buffer.append(i + 1 + ". ");
      buffer.append(steps[i] + "。");
      if (i == -1 + steps.length)
        break;
      buffer.append("\n");
    }
    this.headerView.setText("接驳方案　" + serial);
    this.titleView.setText(buffer);
  }

  public void lineClick(View view)
  {
    com.umeng.a.a_2.a(this, "12017");
    String text = ((Button)view).getText().toString();
    // Text matching a walking segment's line name or either end opens nothing; any other text
    // opens the real-time line screen with it as "LineName".
    if (!this.walkLineNames.contains(text))
      startActivityWithExtra(RealtimeWaterBusLine.class, "LineName", text);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903059);
    new ArrayList();
    ArrayList lineSects = getIntent().getParcelableArrayListExtra("lineSects");
    // finish() does not end onCreate, so the return keeps initViews and showSolutions from running
    // without data.
    if ((lineSects == null) || (lineSects.isEmpty()))
    {
      finish();
      return;
    }
    initViews();
    showSolutions(lineSects);
  }

  public void shareOnWeibo(View view)
  {
    com.umeng.a.a_2.a(this, "12016");
    // Starts the share screen only when NetworkChecker reports a connection; otherwise the tap
    // does nothing.
    if (new NetworkChecker(this).isConnected())
      startActivityWithExtra(ShareByWeibo.class, "content", "分享[水巴接驳方案]信息：\n" + this.routeTitle);
  }

  public void stationClick(View view)
  {
    com.umeng.a.a_2.a(this, "12018");
    String text = ((Button)view).getText().toString();
    // walkLineNames mixes line and station names, so a station named like a walking segment's line
    // is skipped too.
    if (!this.walkLineNames.contains(text))
      startActivityWithExtra(RealtimeWaterBusStation.class, "stationName", text);
  }

  public void viewmapClick(View view)
  {
    com.umeng.a.a_2.a(this, "12015");
    // The data travels through static MapRouteData fields, not intent extras, so they are set
    // before MapRouteLine starts; the arrays are shared by reference, not copied.
    MapRouteData.mode = 0;
    MapRouteData.descriptions = this.routeDescriptions;
    MapRouteData.routeEncryptData = this.lineRoutes;
    MapRouteData.startAll = this.firstLines;
    MapRouteData.endAll = this.lastLines;
    startActivityWithExtra(MapRouteLine.class, "type", "type");
  }
}
