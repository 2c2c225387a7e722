package xxt.com.cn.ui.driving;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Map;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 驾培: the home grid opens the driving screens; a school is found by part of its name. */
@RunWith(RobolectricTestRunner.class)
public class DriveEduTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void schoolFoundByName() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(0)).performItemClick(null, 1, 1);
		DriveEduMain main = Robolectric.buildActivity(DriveEduMain.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		((GridView) main.findViewById(R.id.drv_edu_grid_icons)).performItemClick(null, 1, 1);
		final DriveEdu edu = Robolectric.buildActivity(DriveEdu.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		EditText name = (EditText) edu.findViewById(R.id.drvEduSchName);

		// only Chinese names are searched
		name.setText("华南1");
		edu.infoSearchOnClick(null);
		assertEquals("提示信息：驾校查询仅支持中文", ShadowToast.getTextOfLatestToast());
		assertEquals("", name.getText().toString());

		name.setText("华南");
		edu.infoSearchOnClick(null);
		final ListView schools = (ListView) edu.findViewById(R.id.driveeduAddr);
		ServerRule.waitFor(() -> schools.getAdapter() != null && schools.getAdapter().getCount() > 0);
		assertEquals(1, schools.getAdapter().getCount());
		assertEquals("天河区中山大道西89号", ((Map) schools.getAdapter().getItem(0)).get("corpAddress"));
		schools.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		String detail = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(detail, detail.contains("广州市华南驾驶员培训学校") && detail.contains("AAAAA"));
	}
}
