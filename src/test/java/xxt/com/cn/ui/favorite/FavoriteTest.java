package xxt.com.cn.ui.favorite;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.bus.RealtimeBusLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A line saved as a favourite shows in Favorite, as the home grid opens it, and opens again from there. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void favouriteSavedShowsInFavoriteAndOpens() throws Exception {
		Intent open = new Intent().setClassName("xxt.com.cn", RealtimeBusLine.class.getName()).putExtra("LineName", "B1");
		RealtimeBusLine line = Robolectric.buildActivity(RealtimeBusLine.class, open).setup().get();
		final ListView stops = (ListView) line.findViewById(R.id.ListView01);
		ServerRule.waitFor(() -> stops.getCount() == 6);
		line.BusLineFavClick(null);
		assertEquals("新增收藏记录", ShadowToast.getTextOfLatestToast());
		line.BusLineFavClick(null);
		assertEquals("收藏记录已存在...", ShadowToast.getTextOfLatestToast());

		Favorite favorite = Robolectric.buildActivity(Favorite.class, new Intent().putExtra("flag", "0")).setup().get();
		ListView list = (ListView) favorite.findViewById(R.id.favorit_list);
		assertEquals(1, list.getCount());
		assertEquals("B1", ((TextView) list.getChildAt(0).findViewById(R.id.favorite_item_name)).getText().toString());
		assertEquals("广州东站--员村", ((TextView) list.getChildAt(0).findViewById(R.id.favorite_item_extra)).getText().toString());

		list.getChildAt(0).performClick();
		Intent opened = shadowOf(favorite).getNextStartedActivity();
		assertEquals(RealtimeBusLine.class.getName(), opened.getComponent().getClassName());
		assertEquals("B1", opened.getStringExtra("LineName"));
		assertTrue(favorite.isFinishing());
	}
}
