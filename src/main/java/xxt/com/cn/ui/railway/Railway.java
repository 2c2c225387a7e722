/*
 * Shows either the station search or the train search screen, chosen by which tab of the shared
 * tab host is selected when the activity is created. Its button handlers forward each click to the
 * matching fragment helper, which does the work.
 */
package xxt.com.cn.ui.railway;

import android.os.Bundle;
import android.view.View;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.BasicTabActivity;

public class Railway extends BasicActivity{
	private StationFragment stationFragment;
	private TrainFragment trainFragment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);      
	    // Tab 0 gets the station layout and helper, tab 1 gets the train layout and helper, and
	    // any other tab gets no content view at all.
	    int id=BasicTabActivity.getSharedTabHost().getCurrentTab();//获取当前选中的标签页
	    switch(id){
	    case 0:
	    	 setContentView(R.layout.stationlayout);
	    	 if (stationFragment == null) {
	    		 stationFragment = new StationFragment(this);
	         }
	    	 break;
	    case 1:
	    	setContentView(R.layout.trainlayout);
	    	if (trainFragment == null) {
	    		trainFragment = new TrainFragment(this);
	        }
	    	break;
	    default:
	    	break;
	    }
	}
	/**
	 * The station handlers below need stationFragment, which is only built when the activity was
	 * created on tab 0.
	 */
	public void startHotSelect(View v) {
		stationFragment.startHotSelect();
	}
	public void endHotSelect(View v) {
		stationFragment.endHotSelect();
	}
	public void exchangeRailway(View v) {
		stationFragment.exchangeRailway();
		
	}
	public void doStationSearch(View v) {
		stationFragment.doStationSearch();
		
	}
	public void doTrainSearch(View v) {
		trainFragment.doTrainSearch();
		
	}
}
