package xxt.com.cn.ui.setting.feedback;

import android.os.AsyncTask;

import xxt.com.cn.basic.storage.PrefStore;

/**
 * 在后台提交意见；不成功时留下草稿，下次打开时还在
 */
class SubmitTask extends AsyncTask<String, Void, Integer> {
	private final Feedback feedback;

	SubmitTask(Feedback feedback) {
		this.feedback = feedback;
	}

	@Override
	protected void onPreExecute() {
		feedback.showLoadingMessage("正在提交...");
	}

	@Override
	protected Integer doInBackground(String... params) {
		return feedback.postFeedback();
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == 1) {
			PrefStore.put("xxt.com.cn.ui.setting.feedback.Content", "");
			feedback.contentInput.setText("");
			feedback.showLoadingWithTitle("信息提示", "提交成功，感谢您的反馈");
		} else {
			PrefStore.put("xxt.com.cn.ui.setting.feedback.Content", feedback.contentInput.getText().toString());
			feedback.showLoadingWithTitle("信息提示", "提交失败，请稍后再试");
		}
	}
}
