package xxt.com.cn.ui.taxi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static xxt.com.cn.ServerRule.tap;

/** 的士: the home grid opens the taxi map; the empty taxis within 1 km of a typed place are found. */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void emptyTaxisNearTypedPlace() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 4, 4);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Taxi.class.getName(), intent.getComponent().getClassName());
		final Taxi taxi = Robolectric.buildActivity(Taxi.class, intent).setup().get();

		View handle = taxi.findViewById(R.id.search_drawer_toggle);
		tap(taxi.findViewById(R.id.search_drawer), handle.getLeft() + 1, handle.getTop() + 1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		tap(taxi, "查询");
		assertEquals("提示信息：请输入查询内容。", ShadowToast.getTextOfLatestToast());

		tap(taxi.findViewById(R.id.poi_input), 1, 1);
		((EditText) taxi.mapHelper.getInputView()).setText("北京路");
		((ListView) taxi.mapHelper.getResultView()).performItemClick(null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否查询 “北京路” 附近的的士？", shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final TextView count = (TextView) taxi.findViewById(R.id.results_count_text);
		ServerRule.waitFor(() -> "1".equals(count.getText().toString()));
		assertEquals("1公里范围空车 ", ((TextView) taxi.findViewById(R.id.taxi_radius)).getText().toString());

		taxi.mapManager.poiLayer.tap(0);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("粤A56789", ((java.util.Map) info.getListView().getAdapter().getItem(1)).get("itemRight"));

		// 我的位置 with no location fix: the warning
		info.cancel();
		taxi.findViewById(R.id.taxi_list_alt).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("提示信息：无法定位您当前的位置，请输入地址或从地图上选点", ShadowToast.getTextOfLatestToast());
	}
}
