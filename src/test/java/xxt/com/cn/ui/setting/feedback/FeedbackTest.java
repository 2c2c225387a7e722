package xxt.com.cn.ui.setting.feedback;

import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xxt.com.cn.R;
import xxt.com.cn.ServerRule;
import xxt.com.cn.ui.setting.SoftwareSetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 设置 → 意见反馈: empty content is refused on the screen; typed feedback is posted to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	@Rule
	public final ServerRule server = new ServerRule();

	@Test
	public void emptyContentIsRefusedAndTypedFeedbackIsSent() throws Exception {
		SoftwareSetting setting = Robolectric.buildActivity(SoftwareSetting.class).setup().get();
		setting.findViewById(R.id.softwaresetting_option).performClick();
		Feedback feedback = Robolectric.buildActivity(Feedback.class, shadowOf(setting).getNextStartedActivity())
				.setup().get();
		ServerRule.tap(feedback, "提交");
		assertEquals("信息提示：请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());

		final EditText content = (EditText) feedback.findViewById(R.id.setting_feedback_content);
		content.setText("换乘查询很好用");
		((EditText) feedback.findViewById(R.id.setting_feedback_phone)).setText("13800000001");
		ServerRule.tap(feedback, "提交");
		ServerRule.waitFor(() -> "信息提示：提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", content.getText().toString());
	}
}
