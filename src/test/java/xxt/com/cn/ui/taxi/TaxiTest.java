package xxt.com.cn.ui.taxi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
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
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 的士: the home grid opens the taxi map; the empty taxis within 500 m of a picked place are found. */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void emptyTaxisNearPickedPlace() throws Exception {
		PrefStore.put("xxt.com.cn.ui.taxi.TaxiRange", "500");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 4, 4);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Taxi.class.getName(), intent.getComponent().getClassName());
		final Taxi taxi = Robolectric.buildActivity(Taxi.class, intent).setup().get();

		taxi.emptyQuery(null);
		assertEquals("提示信息：请输入查询内容。", ShadowToast.getTextOfLatestToast());

		taxi.onPoiSelected("天河体育中心", "天河路", "113.3245", "23.1375");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否查询 “天河体育中心” 附近的的士？", shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final TextView count = (TextView) taxi.findViewById(R.id.results_count_text);
		ServerRule.waitFor(() -> "2".equals(count.getText().toString()));
		assertEquals("500米范围空车 ", ((TextView) taxi.findViewById(R.id.taxi_radius)).getText().toString());

		taxi.mapManager.poiLayer.tap(0);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("粤A12345", ((java.util.Map) info.getListView().getAdapter().getItem(1)).get("itemRight"));
	}
}
