package xxt.com.cn.ui.welcome;

import xxt.com.cn.service.TicketHost;

/**
 * 有新版本：在欢迎页显示新版本号和说明
 */
public class VersionHandler {
	private final Welcome welcome;
	private final TicketHost versionClient;

	public VersionHandler(Welcome welcome, TicketHost versionClient) {
		this.welcome = welcome;
		this.versionClient = versionClient;
	}

	/** 在辅助线程调用 */
	public final void handle() {
		welcome.statusText.post(new Runnable() {
			@Override
			public void run() {
				welcome.statusText.setText("发现新版本 " + versionClient.getVersion() + "："
						+ versionClient.getDescription());
			}
		});
	}
}
