package xxt.com.cn.ui.logistics;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.basic.BasicTabManager;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 物流: the home grid opens the logistics tabs; trucks between two cities are listed, Back returns to the form. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void trucksBetweenTwoCities() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(0)).performItemClick(null, 3, 3);
		LogisticsMain main = Robolectric.buildActivity(LogisticsMain.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		((GridView) main.findViewById(R.id.logistics_main_grid)).performItemClick(null, 0, 0);
		TabHost host = Robolectric.buildActivity(BasicTabManager.class, shadowOf(main).getNextStartedActivity())
				.setup().get().getTabHost();
		assertEquals("车源信息", host.getCurrentTabTag());
		final Logistics logistics = Robolectric.buildActivity(Logistics.class).setup().get();
		((EditText) logistics.findViewById(R.id.logistics_from)).setText("广州");
		EditText to = (EditText) logistics.findViewById(R.id.logistics_to);

		to.setText("拉萨");
		logistics.carCheck(null);
		ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "没有找到车源".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

		to.setText("长沙");
		logistics.carCheck(null);
		final ListView trucks = (ListView) logistics.findViewById(R.id.logistics_result_list);
		ServerRule.waitFor(() -> trucks.getVisibility() == View.VISIBLE);
		assertEquals(1, trucks.getAdapter().getCount());
		assertEquals("粤A·B1234 厢式货车 8吨", ((Map) trucks.getAdapter().getItem(0)).get("itemLeft"));

		logistics.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, trucks.getVisibility());
		assertEquals(View.VISIBLE, logistics.findViewById(R.id.logistics_query_panel).getVisibility());
	}
}
