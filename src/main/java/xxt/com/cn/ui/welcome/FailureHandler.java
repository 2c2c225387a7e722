package xxt.com.cn.ui.welcome;

import xxt.com.cn.service.WeatherUtil;

/**
 * 登录失败：在欢迎页显示服务器的说明
 */
public class FailureHandler {
	private final Welcome welcome;
	private final WeatherUtil loginClient;

	public FailureHandler(Welcome welcome, WeatherUtil loginClient) {
		this.welcome = welcome;
		this.loginClient = loginClient;
	}

	/** 在辅助线程调用 */
	public final void handle() {
		welcome.statusText.post(new Runnable() {
			@Override
			public void run() {
				welcome.statusText.setText("登录失败：" + loginClient.getMessage());
			}
		});
	}
}
