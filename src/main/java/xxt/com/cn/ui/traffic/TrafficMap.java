/*
 * Runs a traffic screen with four views: a map with alerts and search, a diagram, a road list and
 * a microblog feed. switchMode shows one of them, hides the others and records it in mode. Back
 * returns to the map view, and a Back press on the map view closes the activity. The panels are
 * built in onCreate before the first switchMode call, and the map is set active in onCreate and
 * onRestart and inactive in onStop.
 */
package xxt.com.cn.ui.traffic;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.ui.congestion.CongestionMain;
import xxt.com.cn.ui.share.ShareByWeibo;

// 实时路况地图
public class TrafficMap extends BasicMapActivity {

	// SELECT_MODE
	static final int SHOW_TMS = 1;
	/**
	 * Values for mode; switchMode and onKeyDown compare against them.
	 */
	static final int SHOW_ALERT = 2;
	static final int SHOW_LcRoad = 3;
	static final int SHOW_WEIBO = 4;
	
	private SearchPanel searchPanel;
	private WeiboPanel weiboPanel;
	private DiagramPanel diagramPanel;
	private LcRoadPanel lcRoadPanel;
	
	private LinearLayout trafficLayout;	
	/**
	 * The map view with alerts is the starting view and the one that Back returns to.
	 */
	private int mode = SHOW_ALERT;
	
	/**
	 * Each known mode shows exactly one view. SHOW_TMS and SHOW_LcRoad also reload their data each
	 * time they are shown. An unknown value still goes into mode, shows the map and search without
	 * changing trafficLayout, and Back then returns to SHOW_ALERT.
	 */
	private void switchMode(int showMode){
		mode =  showMode;
		switch(showMode){
		case SHOW_TMS:
			diagramPanel.show();
			mapManager.hide();
			trafficLayout.setVisibility(View.GONE);
			searchPanel.hide();
			lcRoadPanel.hide();
			weiboPanel.hide();
			this.diagramUpdateBitmap(null);
			break;
		case SHOW_ALERT:
			diagramPanel.hide();
			mapManager.show();
			trafficLayout.setVisibility(View.VISIBLE);
			searchPanel.show();
			lcRoadPanel.hide();
			weiboPanel.hide();
			break;
		case SHOW_LcRoad:
			diagramPanel.hide();
			mapManager.hide();
			trafficLayout.setVisibility(View.GONE);
			searchPanel.hide();
			lcRoadPanel.show();
			weiboPanel.hide();
			this.updateLcRoadData(null);
			break;
		case SHOW_WEIBO:
			diagramPanel.hide();
			mapManager.hide();
			trafficLayout.setVisibility(View.GONE);
			searchPanel.hide();
			lcRoadPanel.hide();
			weiboPanel.show();
			break;
			default:
				diagramPanel.hide();
				mapManager.show();
				searchPanel.show();
				lcRoadPanel.hide();
				weiboPanel.hide();
				break;
		}
	}
	
    public void closeSearch(View view){
    	searchPanel.closeSearch();
    }

	/**
	 * Switches to the map view first so the results are visible when the search panel shows them.
	 */
	public final void showSearchResult(String keyword) {
		switchMode(SHOW_ALERT);
		searchPanel.showResult(keyword);
	}

	public void diagramUpdateBitmap(View view) {
		diagramPanel.diagramUpdateBitmap();
	}
	
	/**
	 * The action is chosen by the id of the tapped view; an unknown id does nothing. Sharing and
	 * the congestion screen leave mode unchanged.
	 */
	public void jumpToSubmenu(View view){
		int imageId = view.getId();
		if (imageId == R.id.map_traffic_tms_showbutton){
			this.switchMode(SHOW_TMS);
		}else if (imageId == R.id.map_traffic_lcroad_showbutton){
			this.switchMode(SHOW_LcRoad);
		}else if (imageId == R.id.map_traffic_weibo_showbutton){
			this.switchMode(SHOW_WEIBO);
		}else if (imageId == R.id.map_traffic_weibo_share_button){
			if((new NetworkChecker(this)).isConnected()){
				startActivityWithExtra(ShareByWeibo.class, "content", "实时路况");
			}
		}else if (imageId == R.id.map_congestion_button){
			startActivityClearTop(CongestionMain.class);
		}
	}

    public void mapMenuHideClick(View view){    
    	searchPanel.mapMenuHideClick();
    }
    
    public void mapMenuShowClick(View view){    
    	searchPanel.mapMenuShowClick();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_map_page);
		
		// The map is set up before the panels because SearchPanel is given mapManager.
		initMapView();
    	com.umeng.a.a_2.a(this, "101");
		                                            
		weiboPanel = new WeiboPanel(this);
		diagramPanel = new DiagramPanel(this);
		lcRoadPanel = new LcRoadPanel(this);
    	searchPanel = new SearchPanel(this, this.mapManager);
    	
		this.mapManager.setControlsEnabled(true);
		this.mapManager.setControlsEnabled(true);
		this.mapManager.setActive(true);
		
		this.trafficLayout = (LinearLayout)this.findViewById(R.id.map_traffic_alert_layout);
		
		// This call needs every panel and trafficLayout assigned first, since each case hides or
		// shows them.
		this.switchMode(mode);
		
		this.switchTraffic(null);
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The diagram panel is released here because onDestroy is the last callback for the
		// activity.
		this.diagramPanel.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Outside the map view, Back returns to the map view instead of closing the activity.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0)
		{
			if(mode == SHOW_ALERT){
				this.finish();
			}else{
				this.switchMode(SHOW_ALERT);
			}
		}
		// Back is consumed; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		mapManager.setActive(true);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Reverses the setActive(true) from onCreate and onRestart.
		mapManager.setActive(false);
	}
	
	public void searchByName(View view) {
		searchPanel.search();
	}
   
	public void shareOnWeibo(View view){
		if((new NetworkChecker(this)).isConnected()){
			// The shared text includes the diagram panel's current title; without a connection the
			// tap does nothing.
			startActivityWithExtra(ShareByWeibo.class, "content", "分享[" + this.diagramPanel.getTitle() + "]路况简图信息");
		}
	}

	public void showCityConspectus(View view){
		diagramPanel.showCityConspectus();
	}
	
	public void showRoadList(View view){
		diagramPanel.showRoadList();
	}
	
    public void updateLcRoadData(View view){
    	lcRoadPanel.updateLcRoadData();
    }
    
	public void updateWeiboData(View view) {
		weiboPanel.refresh();
	}

}
