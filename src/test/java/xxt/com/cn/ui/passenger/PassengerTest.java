package xxt.com.cn.ui.passenger;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** 客运: the home grid opens the coach ticket search; tickets from Guangzhou to a city on a day, then the next day. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PassengerTest.DeviceSpinner.class)
public class PassengerTest {
	/**
	 * Robolectric's spinner tells its listener of every setSelection; a device only of a change
	 * (Passenger.onItemSelected selects the selected item again).
	 */
	@Implements(AbsSpinner.class)
	public static class DeviceSpinner extends ShadowAbsSpinner {
		@RealObject
		private AbsSpinner spinner;

		@Implementation
		@Override
		protected void setSelection(int position) {
			if (position == spinner.getSelectedItemPosition())
				reflector(SpinnerReflector.class, spinner).setSelection(position);
			else
				super.setSelection(position);
		}
	}

	@ForType(AbsSpinner.class)
	interface SpinnerReflector {
		@Direct
		void setSelection(int position);
	}

	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void ticketsBetweenTwoCitiesOnADay() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 7, 7);
		final Passenger passenger = Robolectric.buildActivity(Passenger.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		ServerRule.waitFor(() -> "广州".equals(passenger.startCity));
		assertEquals(4, passenger.stationSpinner.getCount());
		EditText city = (EditText) passenger.findViewById(R.id.txt_travel_two_site);

		city.setText("深圳1");
		passenger.doSearch(null);
		assertEquals("提示：抵达城市仅支持中文", ShadowToast.getTextOfLatestToast());
		assertEquals("", city.getText().toString());

		passenger.startPassengerSelect(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("深圳", city.getText().toString());
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		passenger.datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH),
				tomorrow.get(Calendar.DAY_OF_MONTH));
		passenger.datePicker.onClick(passenger.datePicker, DialogInterface.BUTTON_POSITIVE);
		passenger.doSearch(null);
		ServerRule.waitFor(() -> shadowOf(passenger).peekNextStartedActivity() != null);
		final PassengerDetail detail = Robolectric.buildActivity(PassengerDetail.class,
				shadowOf(passenger).getNextStartedActivity()).setup().get();
		ListView tickets = (ListView) detail.findViewById(R.id.lst_travel_two);
		assertEquals(3, tickets.getAdapter().getCount());
		View first = tickets.getAdapter().getView(0, null, tickets);
		assertEquals("SZ0630", ((TextView) first.findViewById(R.id.passenger_class_num)).getText().toString());
		assertEquals("广东省汽车客运站", ((TextView) first.findViewById(R.id.passenger_plat_name)).getText().toString());
		assertEquals("15", ((TextView) first.findViewById(R.id.passenger_remain_ticket)).getText().toString());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()),
				((TextView) detail.findViewById(R.id.txt_travel_two_currents)).getText().toString());

		detail.findViewById(R.id.btn_travel_two_after).performClick();
		ServerRule.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		PassengerDetail next = Robolectric.buildActivity(PassengerDetail.class, shadowOf(detail).getNextStartedActivity())
				.setup().get();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()),
				((TextView) next.findViewById(R.id.txt_travel_two_currents)).getText().toString());
		ListView nextTickets = (ListView) next.findViewById(R.id.lst_travel_two);
		View nextFirst = nextTickets.getAdapter().getView(0, null, nextTickets);
		assertEquals("23", ((TextView) nextFirst.findViewById(R.id.passenger_remain_ticket)).getText().toString());
	}
}
