package xxt.com.cn.ui.share;

import android.os.Handler;
import android.os.Message;

/**
 * 分享的结果（消息 obj 为要显示的说明），在界面线程显示；分享成功（what 为 1）后关闭界面
 */
class ShareHandler extends Handler {
	private final ShareByWeibo share;

	ShareHandler(ShareByWeibo share) {
		this.share = share;
	}

	@Override
	public void handleMessage(Message msg) {
		share.busy = false;
		share.showLoadingWithTitle("提示信息", (String) msg.obj);
		if (msg.what == 1)
			share.finish();
	}
}
