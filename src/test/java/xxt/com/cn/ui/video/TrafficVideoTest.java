package xxt.com.cn.ui.video;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 路况视频: the home grid opens the camera list; a road picked by its index letter plays its stream from the RTSP stand-in
 * (under Robolectric the first painted frame, which closes the waiting dialog, never comes). */
@RunWith(RobolectricTestRunner.class)
public class TrafficVideoTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void roadStreamPlays() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
		((GridView) pager.getChildAt(pager.getChildCount() - 1)).performItemClick(null, 11, 11);
		final TrafficVideo list = Robolectric.buildActivity(TrafficVideo.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		ServerRule.waitFor(() -> list.indexLayout != null);
		assertEquals(8, list.indexLayout.listView.getAdapter().getCount());
		assertEquals("北京路口", list.indexLayout.listView.getAdapter().getItem(0));

		// the index bar holds B D G H J T Z: a touch on its fifth letter shows J
		list.indexLayout.measure(480, 800);
		list.indexLayout.layout(0, 0, 480, 800);
		float y = list.indexLayout.indexBar.getHeight() * 4.5f / 7;
		long now = SystemClock.uptimeMillis();
		list.indexLayout.indexBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		assertEquals("J", list.indexLayout.hintView.getText().toString());
		int position = list.roadService.getFirstPosition("J");
		assertEquals("机场路", list.indexLayout.listView.getAdapter().getItem(position));
		list.indexLayout.listView.performItemClick(null, position, position);

		final PlayVideo video = Robolectric.buildActivity(PlayVideo.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		assertEquals("机场路", ((TextView) video.findViewById(R.id.title_text)).getText().toString());
		ServerRule.waitFor(() -> video.previewActive);

		// pausing by mistake stops the stream; a second press plays it again
		video.toPlayOrPause(null);
		ServerRule.waitFor(() -> !video.previewActive && video.rtspClientId < 0);
		video.toPlayOrPause(null);
		ServerRule.waitFor(() -> video.previewActive);

		assertEquals("rtsp://localhost:8554/live/c108", video.url);
		assertEquals(video.getString(R.string.dialog_title_init_playback),
				shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getTitle());
	}
}
