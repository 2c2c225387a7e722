/*
 * Lists the stored daily reminders and lets them be deleted or retimed; new ones are added through
 * the bus alarm screen. onResume opens the DbHelper if needed, reloads the reminders and rebuilds
 * the adapter. onDestroy closes the store, detaches the list and releases the adapter.
 */
package xxt.com.cn.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.db.DbHelper;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.ui.bus.BusAlarmClock;

public class EverydayRemind extends BasicActivity {
	private ListView remindList;
	private DbHelper remindStore;
	private List reminders;
	private RemindAdapter remindAdapter;
	public EverydayRemind() {
		reminders = new ArrayList();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busremind);
		remindList = (ListView) findViewById(R.id.remindList);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (remindStore != null) {
			remindStore.close();
			remindStore = null;
		}
		if (remindList != null) {
			remindList.setAdapter(null);
			remindList = null;
		}
		if (remindAdapter != null) {
			remindAdapter.release();
			remindAdapter = null;
		}
	}
	
	public void RemindAddClick(View v) {
		startActivityClearTop(BusAlarmClock.class);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reminders are reloaded on every resume, so entries added in BusAlarmClock appear when
		// the user returns.
		if (reminders != null && reminders.size() > 0) {
			reminders = null;
		}
		if (remindStore == null) {
			remindStore = new DbHelper(this);
		}
		reminders = remindStore.getReminds();
		refreshList();
	}
	/**
	 * Needs remindStore open, that is, between onResume and onDestroy. The list is then rebuilt
	 * from the reminders already in memory, not read again from the store.
	 */
	public final void removeRemind(int id) {
		remindStore.deleteRemind(id);
		refreshList();
	}
	public final void updateRemind(int id, String time) {
		remindStore.updateRemind(id, time);
		refreshList();
	}
	private void refreshList() {
		// The previous adapter is released before a new one replaces it.
		if (remindAdapter != null) {
			remindAdapter.release();
			remindAdapter = null;
		}
		remindAdapter = new RemindAdapter(this, reminders);
		remindList.setAdapter(remindAdapter);
	}

}
