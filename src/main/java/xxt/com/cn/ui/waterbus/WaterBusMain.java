/*
 * Runs the water-bus query screen, which has three tabs (piers, routes and transfers), each backed
 * by a query helper that shares one BusDataHelper opened in onCreate and closed in onDestroy.
 * Click handlers, horizontal swipes and Back all end in showPage plus tabHost.setCurrentTab, and
 * the two must move together because the tab order (piers 0, routes 1, transfers 2) differs from
 * showPage's page numbers (routes 1, piers 2, transfers 3). The three selected flags record the
 * page showPage last showed, and onResume and handleSwipe read them to decide what to refresh or
 * where to move.
 */
package xxt.com.cn.ui.waterbus;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.db.BusDataHelper;

public class WaterBusMain extends BasicActivity
{
  /**
   * In this class only showPage sets all three flags, leaving exactly one true; while all are
   * false, onResume refreshes nothing and handleSwipe changes nothing.
   */
  boolean lineSelected = false;
  boolean stationSelected = false;
  private boolean transferSelected = false;
  private TabHost tabHost;
  private LineQuery lineQuery;
  private StationQuery stationQuery;
  private TransferQuery transferQuery;
  private LinearLayout lineLayout;
  private LinearLayout stationLayout;
  private LinearLayout transferLayout;
  private ListView lineListView;
  private ListView stationListView;
  private ListView transferListView;
  private BusDataHelper dataHelper;
  private TabHost.OnTabChangeListener tabChangeListener = new WaterBusTabChangeListener(this);
  /**
   * Attached to all three result lists in onCreate, because touches a list consumes are not passed
   * to Activity.onTouchEvent, so swipes over the lists cannot rely on onTouchEvent alone.
   */
  public View.OnTouchListener touchListener = new WaterBusTouchListener(this);
  /**
   * X of the last ACTION_DOWN seen by onTouchEvent; handleSwipe measures from it, so it must be
   * set before the matching ACTION_UP arrives.
   */
  int touchDownX;

  private View createTabView(int iconResId, String title)
  {
    // Builds a tab indicator: the icon goes in as the image's background and the title is set with
    // surrounding whitespace trimmed.
    View tabView = LayoutInflater.from(this).inflate(2130903057, null);
    ((ImageView)tabView.findViewById(2131099782)).setBackgroundResource(iconResId);
    ((TextView)tabView.findViewById(2131099783)).setText(title.trim());
    return tabView;
  }

  // Switches tabs on a horizontal swipe of more than 100 pixels; returns whether a swipe was recognised.
  private boolean handleSwipe(int upX)
  {
    boolean swiped = true;
    // Rightward: with down at 300 and up at 450 the difference of 150 passes the threshold; routes
    // move to piers, and transfers move to routes only while the transfer input page, not its
    // results, is showing.
    if (upX - this.touchDownX > 100)
    {
      if (this.lineSelected)
      {
        showPage(2);
        this.tabHost.setCurrentTab(0);
      }
      if ((this.transferSelected) && (this.transferQuery.onInputPage))
      {
        showPage(1);
        this.tabHost.setCurrentTab(1);
      }
    }
    else if (upX - this.touchDownX < -100)
    {
      // Leftward: routes move to transfers and piers to routes. The route check must come first in
      // both branches: checked after the other case, the flag that case's showPage just set would
      // fire it too and skip a page.
      if (this.lineSelected)
      {
        showPage(3);
        this.tabHost.setCurrentTab(2);
      }
      if (this.stationSelected)
      {
        showPage(1);
        this.tabHost.setCurrentTab(1);
      }
    }
    else
    {
      // Moves of 100 pixels or less either way, including exactly 100, count as no swipe.
      swiped = false;
    }
    return swiped;
  }

  // 1 shows the route page, 2 the pier page, 3 the transfer page.
  private void showPage(int page)
  {
    // Each case shows one layout, hides the other two, sets its own flag alone and refreshes that
    // page's query; numbers outside 1 to 3 change nothing.
    switch (page)
    {
    default:
      break;
    case 1:
      // Hidden pages are View.GONE, so they take no space.
      this.lineLayout.setVisibility(View.VISIBLE);
      this.stationLayout.setVisibility(View.GONE);
      this.transferLayout.setVisibility(View.GONE);
      this.lineSelected = true;
      this.stationSelected = false;
      this.transferSelected = false;
      this.lineQuery.refresh();
      break;

    case 2:
      this.lineLayout.setVisibility(View.GONE);
      this.stationLayout.setVisibility(View.VISIBLE);
      this.transferLayout.setVisibility(View.GONE);
      this.lineSelected = false;
      this.stationSelected = true;
      this.transferSelected = false;
      this.stationQuery.refresh();
      break;

    case 3:
      this.lineLayout.setVisibility(View.GONE);
      this.stationLayout.setVisibility(View.GONE);
      this.transferLayout.setVisibility(View.VISIBLE);
      this.lineSelected = false;
      this.stationSelected = false;
      this.transferSelected = true;
      this.transferQuery.refresh();
    }
  }

  /**
   * These handlers forward straight to the matching query helper, so they need onCreate to have
   * built the helpers first.
   */
  public void busLineClear(View view)
  {
    this.lineQuery.busLineClear();
  }

  public void busStationClear(View view)
  {
    this.stationQuery.busStationClear();
  }

  public void busTransferClear(View view)
  {
    this.transferQuery.busTransferClear();
  }

  public void exchangeStation(View view)
  {
    this.transferQuery.exchangeStation();
  }

  public void lineAroundSearch(View view)
  {
    this.lineQuery.lineAroundSearch();
  }

  public void lineLeftClick(View view)
  {
    // Every tab switch in this class pairs tab 0 with page 2, tab 1 with page 1 and tab 2 with
    // page 3.
    this.tabHost.setCurrentTab(0);
    showPage(2);
  }

  public void lineRightClick(View view)
  {
    this.tabHost.setCurrentTab(2);
    showPage(3);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903199);
    this.lineLayout = ((LinearLayout)findViewById(2131100427));
    this.stationLayout = ((LinearLayout)findViewById(2131100426));
    this.transferLayout = ((LinearLayout)findViewById(2131100428));
    this.dataHelper = new BusDataHelper(this);
    // The manager receives the saved state before TabHost.setup takes it, and setup has to run
    // before any addTab.
    LocalActivityManager activityManager = new LocalActivityManager(this, true);
    activityManager.dispatchCreate(savedInstanceState);
    this.tabHost = ((TabHost)findViewById(2131099699));
    this.tabHost.setup(activityManager);
    // Each tab's content id is the id looked up for one of the three layouts above, so tab 0 holds
    // the pier layout, tab 1 routes and tab 2 transfers.
    TabHost.TabSpec stationTabSpec = this.tabHost.newTabSpec("码头查询").setIndicator(createTabView(2130838080, "码头查询"));
    int i = 2131100426;
    this.tabHost.addTab(stationTabSpec.setContent(i));
    TabHost.TabSpec lineTabSpec = this.tabHost.newTabSpec("航线查询").setIndicator(createTabView(2130838077, "航线查询"));
    int j = 2131100427;
    this.tabHost.addTab(lineTabSpec.setContent(j));
    TabHost.TabSpec transferTabSpec = this.tabHost.newTabSpec("接驳查询").setIndicator(createTabView(2130838083, "接驳查询"));
    int k = 2131100428;
    this.tabHost.addTab(transferTabSpec.setContent(k));
    int tabCount = this.tabHost.getTabWidget().getChildCount();
    // Gives every indicator the same background; once index reaches the tab count the rest of the
    // setup runs, and that return is the loop's only exit.
    for (int index = 0; ; index++)
    {
      if (index >= tabCount)
      {
        // Attached before setCurrentTab(1), so the move from the first added tab to the route tab
        // is reported to the listener.
        this.tabHost.setOnTabChangedListener(this.tabChangeListener);
        this.lineQuery = new LineQuery(this, this.dataHelper);
        this.stationQuery = new StationQuery(this, this.dataHelper);
        // Only TransferQuery also receives the inherited loadingDialog and the TabHost.
        this.transferQuery = new TransferQuery(this, this.loadingDialog, this.dataHelper, this.tabHost);
        this.tabHost.setCurrentTab(1);
        this.lineListView = ((ListView)findViewById(2131099820));
        this.stationListView = ((ListView)findViewById(2131099827));
        this.transferListView = ((ListView)findViewById(2131099831));
        this.lineListView.setOnTouchListener(this.touchListener);
        this.stationListView.setOnTouchListener(this.touchListener);
        this.transferListView.setOnTouchListener(this.touchListener);
        // showPage is not called here, so the selected flags keep their initial values after
        // onCreate.
        this.lineQuery.refresh();
        return;
      }
      this.tabHost.getTabWidget().getChildAt(index).setBackgroundResource(2130838019);
    }
  }

  protected void onDestroy()
  {
    // Closed once and then nulled, so a repeated onDestroy skips the close.
    if (this.dataHelper != null)
    {
      this.dataHelper.close();
      this.dataHelper = null;
    }
    super.onDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean result = true;
    // While transfer results are showing, Back returns to the transfer input panel and clears the
    // chosen start and end instead of leaving. This happens whichever tab is showing.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (!this.transferQuery.onInputPage)
      {
        this.transferQuery.resultPanel.reset();
        this.transferQuery.onInputPage = true;
        this.transferQuery.showInputPage();
        this.transferQuery.startChosen = false;
        this.transferQuery.endChosen = false;
      }
      else
      {
        finish();
      }
      // Back never reaches super.onKeyDown, so the default Back handling does not run; finish() is
      // the only way this method leaves the screen.
      result = false;
    }
    // Other keys go to super.onKeyDown.
    return keyCode == KeyEvent.KEYCODE_BACK ? result : super.onKeyDown(keyCode, event);
  }

  public void onResume()
  {
    // Refreshes only the page showPage last made visible; onCreate always runs before onResume, so
    // the helpers exist.
    if (this.lineSelected)
      this.lineQuery.refresh();
    else if (this.stationSelected)
      this.stationQuery.refresh();
    else if (this.transferSelected)
      this.transferQuery.refresh();
    super.onResume();
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    // Action 0 is ACTION_DOWN and 1 is ACTION_UP; handleSwipe's result is ignored and every event
    // returns false.
    if (event.getAction() == 0)
      this.touchDownX = (int)event.getX();
    if (1 == event.getAction())
      handleSwipe((int)event.getX());
    return false;
  }

  public void stationAroundSearch(View view)
  {
    this.stationQuery.stationAroundSearch();
  }

  public void stationRightClick(View view)
  {
    this.tabHost.setCurrentTab(1);
    showPage(1);
  }

  public void submitLine(View view)
  {
    this.lineQuery.submit();
  }

  public void submitStation(View view)
  {
    this.stationQuery.submitStation();
  }

  public void submitTransfer(View view)
  {
    this.transferQuery.submitTransfer();
  }

  /**
   * Same move as stationRightClick: route tab 1 with route page 1.
   */
  public void transferLeftClick(View view)
  {
    this.tabHost.setCurrentTab(1);
    showPage(1);
  }
}
