package xxt.com.cn.ui.setting.drag;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.basic.storage.FunctionItem;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Reordering and hiding functions in DragActivity changes the home grid. */
@RunWith(RobolectricTestRunner.class)
public class DragActivityTest {
	@Rule
	public final ServerRule server = new ServerRule();

	private static void touch(ListView list, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	private static List<String> gridNames(HomeActivity home) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		List<String> names = new ArrayList<String>();
		for (int page = pager.getChildCount() - 1; page >= 0; page--) {
			GridView grid = (GridView) pager.getChildAt(page);
			for (int i = 0; i < grid.getAdapter().getCount(); i++)
				names.add(((FunctionItem) grid.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void dragAndUncheckChangeTheHomeGrid() {
		ActivityController<DragActivity> controller = Robolectric.buildActivity(DragActivity.class).setup();
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) controller.get().findViewById(android.R.id.list);
		float x = list.getChildAt(0).findViewById(R.id.drag_handle).getRight() / 2f;
		float rowHeight = list.getChildAt(0).getHeight();
		// drag the first row by its handle onto the third row
		touch(list, MotionEvent.ACTION_DOWN, x, rowHeight / 2);
		touch(list, MotionEvent.ACTION_MOVE, x, rowHeight * 1.5f);
		touch(list, MotionEvent.ACTION_MOVE, x, rowHeight * 2.5f);
		touch(list, MotionEvent.ACTION_UP, x, rowHeight * 2.5f);
		ShadowLooper.idleMainLooper();
		// untick the fourth row (实时路况)
		list.getChildAt(3).findViewById(R.id.drag_item_check).performClick();
		controller.pause().stop().destroy();

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		List<String> names = gridNames(home);
		assertEquals(19, names.size());
		assertEquals("地铁", names.get(0));
		assertEquals("水上巴士", names.get(1));
		assertEquals("实时公交", names.get(2));
		assertFalse(names.contains("实时路况"));
	}
}
