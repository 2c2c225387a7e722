package xxt.com.cn.ui.video;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.main.HomeActivity;
import xxt.com.cn.ui.share.ShareByWeibo;

import weiboserver.WeiboServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 路况视频: the home grid opens the camera list; a road picked by its index letter plays its stream from the RTSP stand-in
 * (under Robolectric the first painted frame, which closes the waiting dialog, never comes); 分享 shares the screen with
 * the video's snapshot in its place, and posts it with the typed text on Sina Weibo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

		Thread.sleep(200);
		ServerRule.tap(video, "分享");
		ShareByWeibo share = Robolectric.buildActivity(ShareByWeibo.class, shadowOf(video).getNextStartedActivity())
				.setup().get();
		assertEquals("分享[机场路]路况视频信息---沃·行讯通",
				((EditText) share.findViewById(R.id.share_by_weibo_content)).getText().toString());
		Bitmap picture = ((BitmapDrawable) share.findViewById(R.id.share_by_weibo_horizon_view).getBackground()).getBitmap();
		// the video's place in the shared screen shows the snapshot taken from the stream
		Bitmap snapshot = BitmapFactory.decodeStream(new FileInputStream(
				new File(Environment.getExternalStorageDirectory(), "weiboShare/TrafficVideo.png")));
		View place = video.findViewById(R.id.livebackView);
		int[] at = new int[2];
		place.getLocationInWindow(at);
		assertEquals(snapshot.getPixel(176, 144), picture.getPixel(at[0] + place.getWidth() / 2, at[1] + place.getHeight() / 2));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		((EditText) share.findViewById(R.id.share_by_weibo_content)).setText("机场路很通畅");
		ServerRule.tap(share, "分享");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ServerRule.waitFor(share::isFinishing);
		assertEquals("提示信息：分享成功", ShadowToast.getTextOfLatestToast());
		WeiboServer.Post post = WeiboServer.posts().get(0);
		assertEquals("机场路很通畅", post.text);
		assertEquals(picture.getWidth(), BitmapFactory.decodeByteArray(post.picture, 0, post.picture.length).getWidth());
	}
}
