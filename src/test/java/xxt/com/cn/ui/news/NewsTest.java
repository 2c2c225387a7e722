package xxt.com.cn.ui.news;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 资讯: the home grid opens the news titles; a region is picked in the floating window; an article opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void titlesOfARegionAndAnArticle() throws Exception {
		// the system binds the floating region window as its service
		final SuspensionService window = Robolectric.buildService(SuspensionService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), SuspensionService.class), window.onBind(null));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(0)).performItemClick(null, 0, 0);
		final NewsTitle news = Robolectric.buildActivity(NewsTitle.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		final ListView titles = (ListView) news.findViewById(R.id.title_list);
		ServerRule.waitFor(() -> titles.getAdapter() != null && news.suspensionService != null);
		assertEquals(2, titles.getAdapter().getCount());

		// a region without news
		window.leftListView.getAdapter().getView(2, null, null).performClick();
		ServerRule.waitFor(() -> titles.getAdapter().getCount() == 0);
		assertEquals("暂无花都交通新闻", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		window.leftListView.getAdapter().getView(1, null, null).performClick();
		ServerRule.waitFor(() -> titles.getAdapter().getCount() == 1);
		assertEquals("内环路部分路段夜间施工", ((Map) titles.getAdapter().getItem(0)).get("title"));
		titles.performItemClick(null, 0, 0);
		Intent opened = shadowOf(news).getNextStartedActivity();
		final NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, opened).setup().get();
		ServerRule.waitFor(() -> ((ImageView) detail.findViewById(R.id.imageView)).getDrawable() != null);
		assertEquals("内环路部分路段夜间施工", ((TextView) detail.findViewById(R.id.news_title)).getText().toString());
		assertEquals("作者：刘洋", ((TextView) detail.findViewById(R.id.news_author)).getText().toString());
	}
}
