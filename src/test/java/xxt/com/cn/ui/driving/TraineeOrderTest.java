package xxt.com.cn.ui.driving;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 驾培, 网上预约: a class of tomorrow is booked with the code sent by text message, then the booking is looked up. */
@RunWith(RobolectricTestRunner.class)
public class TraineeOrderTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private static DayCell cellOf(View view, String date) {
		if (view instanceof DayCell)
			return date.equals(((DayCell) view).getDate()) ? (DayCell) view : null;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			DayCell cell = cellOf(((ViewGroup) view).getChildAt(i), date);
			if (cell != null)
				return cell;
		}
		return null;
	}

	private static boolean dialogSays(String message) {
		return ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void classBookedAndLookedUp() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(0)).performItemClick(null, 1, 1);
		DriveEduMain main = Robolectric.buildActivity(DriveEduMain.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		((GridView) main.findViewById(R.id.drv_edu_grid_icons)).performItemClick(null, 3, 3);
		TraineeOrder order = Robolectric.buildActivity(TraineeOrder.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		order.findViewById(R.id.order_trainee_order_layout).performClick();
		final TraineeOrderOnline online = Robolectric.buildActivity(TraineeOrderOnline.class,
				shadowOf(order).getNextStartedActivity()).setup().get();
		ServerRule.waitFor(() -> !online.allGroups.isEmpty());
		// the classes are dated by Guangzhou's calendar
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String tomorrow = day.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
		cellOf(online.findViewById(R.id.week_header), tomorrow).performClick();
		ListView classes = (ListView) online.findViewById(R.id.clin_show_result);
		assertEquals(2, classes.getAdapter().getCount());
		classes.getAdapter().getView(0, null, classes).performClick();
		final TraineeOrderOnlineResult form = Robolectric.buildActivity(TraineeOrderOnlineResult.class,
				shadowOf(online).getNextStartedActivity()).setup().get();
		assertEquals("上课地点：岑村训练场2号场地", ((TextView) form.findViewById(R.id.online_place)).getText().toString());
		((EditText) form.findViewById(R.id.name_input)).setText("李明");
		((EditText) form.findViewById(R.id.id_number_input)).setText("440106199001011234");
		((EditText) form.findViewById(R.id.tel_input)).setText("13800000000");
		EditText code = (EditText) form.findViewById(R.id.identifying_code_input);

		// the server replacement sends the text message to its standard output
		PrintStream out = System.out;
		ByteArrayOutputStream texts = new ByteArrayOutputStream();
		System.setOut(new PrintStream(texts, true, "UTF-8"));
		try {
			form.clickIdentifyingCode(null);
			ServerRule.waitFor(() -> texts.toString("UTF-8").contains("验证码为"));
		} finally {
			System.setOut(out);
		}
		Matcher sent = Pattern.compile("验证码为 (\\d{6})").matcher(texts.toString("UTF-8"));
		sent.find();

		code.setText("000000".equals(sent.group(1)) ? "111111" : "000000");
		form.clidkOrder(null);
		ServerRule.waitFor(() -> dialogSays("验证码不正确"));
		code.setText(sent.group(1));
		form.clidkOrder(null);
		ServerRule.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("已预约"));

		order.findViewById(R.id.order_trainee_situation_layout).performClick();
		final TraineeOrderSituation situation = Robolectric.buildActivity(TraineeOrderSituation.class,
				shadowOf(order).getNextStartedActivity()).setup().get();
		((EditText) situation.findViewById(R.id.query_name_input)).setText("李明");
		((EditText) situation.findViewById(R.id.query_id_number_input)).setText("440106199001011234");
		situation.checkTraineeOrderSituation(null);
		ServerRule.waitFor(() -> shadowOf(situation).peekNextStartedActivity() != null);
		TraineeOrderSituationResult result = Robolectric.buildActivity(TraineeOrderSituationResult.class,
				shadowOf(situation).getNextStartedActivity()).setup().get();
		assertEquals("岑村训练场2号场地", ((TextView) result.findViewById(R.id.place)).getText().toString());
		assertEquals("已预约", ((TextView) result.findViewById(R.id.status)).getText().toString());
	}
}
