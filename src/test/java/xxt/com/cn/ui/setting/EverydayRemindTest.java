package xxt.com.cn.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.basic.db.DbHelper;
import xxt.com.cn.bean.ReminderBean;
import xxt.com.cn.ui.bus.BusAlarmClock;
import xxt.com.cn.ui.bus.RealtimeBusLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An arrival reminder set from a bus line shows in EverydayRemind and is deleted there. */
@RunWith(RobolectricTestRunner.class)
public class EverydayRemindTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void reminderSavedFromALineShowsInTheListAndIsDeleted() throws Exception {
		System.setProperty("oldserver.clock", "08:05");
		Intent open = new Intent().putExtra("LineName", "B1");
		final RealtimeBusLine line = Robolectric.buildActivity(RealtimeBusLine.class,
				open.setClassName("xxt.com.cn", RealtimeBusLine.class.getName())).setup().get();
		final ListView stops = (ListView) line.findViewById(R.id.ListView01);
		ServerRule.waitFor(() -> stops.getCount() == 6);
		line.alarmClockClick(null);
		final BusAlarmClock clock = Robolectric.buildActivity(BusAlarmClock.class,
				shadowOf(line).getNextStartedActivity()).setup().get();
		assertEquals("B1", ((EditText) clock.findViewById(R.id.alarm_alarm_line)).getText().toString());

		EditText station = (EditText) clock.findViewById(R.id.alarm_alarm_station);
		station.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("天河城", station.getText().toString());
		clock.ClockStoreClick(null);
		assertEquals("提示信息：提前几站不能为空", ShadowToast.getTextOfLatestToast());

		ServerRule.waitFor(() -> {
			clock.findViewById(R.id.stationsaheadedit).performClick();
			AlertDialog ahead = ShadowAlertDialog.getLatestAlertDialog();
			return ahead.getListView() != null && ahead.getListView().getCount() == 4;
		});
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		clock.ClockStoreClick(null);
		ServerRule.waitFor(() -> clock.isFinishing());

		Intent opened = shadowOf(clock).getNextStartedActivity();
		assertEquals(EverydayRemind.class.getName(), opened.getComponent().getClassName());
		EverydayRemind remind = Robolectric.buildActivity(EverydayRemind.class, opened).setup().get();
		ListView list = (ListView) remind.findViewById(R.id.remindList);
		assertEquals(1, list.getCount());
		ReminderBean bean = (ReminderBean) list.getAdapter().getItem(0);
		assertEquals("天河城", bean.getStationName());
		assertEquals("2", bean.getStationsAhead());
		// the watched stop lies one stop before 天河城 on the up direction
		assertEquals("S02", bean.getStationCode());
		assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.remind_line)).getText().toString()
				.startsWith("B1  天河城"));

		list.getChildAt(0).findViewById(R.id.remind_delete).performClick();
		assertEquals(0, list.getAdapter().getCount());
		DbHelper db = new DbHelper(remind);
		assertEquals(0, db.getReminds().size());
		db.close();
	}
}
