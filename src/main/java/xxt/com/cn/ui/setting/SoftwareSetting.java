/*
 * Builds the settings menu. Nine rows share this activity as their click listener, and onClick
 * routes each click by view id. Four rows open another screen with startActivityClearTop. The
 * other five pass a numeric action code to the single DataManager created in onCreate.
 */
package xxt.com.cn.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.ui.setting.drag.DragActivity;
import xxt.com.cn.ui.skin.SkinChange;

public class SoftwareSetting extends BasicActivity implements OnClickListener {
	private RelativeLayout dragItem;
	private RelativeLayout settingStateItem;
	private RelativeLayout skinItem;
	private RelativeLayout cacheItem;
	private RelativeLayout optionItem;
	private RelativeLayout updateItem;
	private RelativeLayout messageItem;
	private RelativeLayout remindItem;
	private RelativeLayout checkUpdateItem;
	/**
	 * One DataManager serves every action row. It is built in onCreate, before any click can
	 * arrive.
	 */
	private DataManager settingsHelper; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.softwaresetting);
		dragItem =  (RelativeLayout) findViewById(R.id.softwaresetting_drag);
		settingStateItem =  (RelativeLayout) findViewById(R.id.softwaresetting_settingstate);
		skinItem =  (RelativeLayout) findViewById(R.id.softwaresetting_skin_change);  
		cacheItem =  (RelativeLayout) findViewById(R.id.softwaresetting_cache);  
		optionItem = (RelativeLayout) findViewById(R.id.softwaresetting_option);
		checkUpdateItem = (RelativeLayout) findViewById(R.id.softwaresetting_checkupdate);
		updateItem = (RelativeLayout) findViewById(R.id.softwaresetting_update);
		remindItem = (RelativeLayout) findViewById(R.id.softwaresetting_everydayremind);
		messageItem = (RelativeLayout) findViewById(R.id.softwaresetting_message_box);
		settingsHelper = new DataManager(this);
		// Each row needs both a lookup above and a listener here; a row left out here never
		// reaches onClick.
		dragItem.setOnClickListener(this);
		settingStateItem.setOnClickListener(this);
		skinItem.setOnClickListener(this);
		cacheItem.setOnClickListener(this);
		optionItem.setOnClickListener(this);
		checkUpdateItem.setOnClickListener(this);
		updateItem.setOnClickListener(this);
		remindItem.setOnClickListener(this);
		messageItem.setOnClickListener(this);
	}
	@Override
	public void onClick(View v){
		// Ids without a case are ignored, so a new row also needs a case below.
		switch(v.getId()){
		case R.id.softwaresetting_drag:
			startActivityClearTop(DragActivity.class);
			break;
		case R.id.softwaresetting_settingstate:
			startActivityClearTop(SettingState.class);
			break;
		// The code passed to performAction is the only thing telling DataManager what to do, so it
		// must be a value DataManager handles.
		case R.id.softwaresetting_update:
			settingsHelper.performAction(3);
			break;
		case R.id.softwaresetting_skin_change:
			startActivityClearTop(SkinChange.class);
			break;
		case R.id.softwaresetting_cache:
			settingsHelper.performAction(8);
			break;
		case R.id.softwaresetting_everydayremind:
			startActivityClearTop(EverydayRemind.class);
			break;
		case R.id.softwaresetting_option:
			settingsHelper.performAction(4);
			break;
		case R.id.softwaresetting_message_box:
			settingsHelper.performAction(10);
			break;
		// The check-update and update rows are separate rows with separate codes, 6 and 3.
		case R.id.softwaresetting_checkupdate:
			settingsHelper.performAction(6);
			break;
		}
	}
	
}
