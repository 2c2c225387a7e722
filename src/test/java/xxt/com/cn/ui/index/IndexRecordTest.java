package xxt.com.cn.ui.index;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.Map;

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

/** 指标: the home grid opens the quota screens; the notarial records of an application are listed. */
@RunWith(RobolectricTestRunner.class)
public class IndexRecordTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void recordsOfAnApplication() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(0)).performItemClick(null, 2, 2);
		IndexMain main = Robolectric.buildActivity(IndexMain.class, shadowOf(home).getNextStartedActivity()).setup().get();
		((GridView) main.findViewById(R.id.index_main_grid)).performItemClick(null, 1, 1);
		Intent next = shadowOf(main).getNextStartedActivity();
		IndexRecord record = Robolectric.buildActivity(IndexRecord.class, next).setup().get();
		((EditText) record.findViewById(R.id.record_first_value)).setText("1012345678901");
		((EditText) record.findViewById(R.id.record_second_value)).setText("李明");
		EditText idNo = (EditText) record.findViewById(R.id.record_third_value);

		idNo.setText("440106199001011235");
		record.CheckRecordInfo(null);
		ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "申请编码、姓名与证件号码不符，请核对".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

		idNo.setText("440106199001011234");
		record.CheckRecordInfo(null);
		ServerRule.waitFor(() -> record.dialog != null);
		ListAdapter items = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().getAdapter();
		assertEquals(5, items.getCount());
		assertEquals("备案状态", ((Map) items.getItem(3)).get("itemLeft"));
		assertEquals("已公证备案", ((Map) items.getItem(3)).get("itemRight"));
	}
}
