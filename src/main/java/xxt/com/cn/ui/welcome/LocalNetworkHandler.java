package xxt.com.cn.ui.welcome;

import android.content.Intent;
import android.provider.Settings;

import xxt.com.cn.ui.DialogListener;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.ui.main.HomeActivity;

/**
 * 网络不可用：让用户去设置网络，或不联网进入主页
 */
public class LocalNetworkHandler {
	private final Welcome welcome;

	public LocalNetworkHandler(Welcome welcome) {
		this.welcome = welcome;
	}

	public final void handle() {
		welcome.statusText.post(new Runnable() {
			@Override
			public void run() {
				if (welcome.isFinishing())
					return;
				MessageDialog dialog = new MessageDialog(welcome, "提示信息", "本地网络不可用，请检查网络设置");
				dialog.setPositiveButton("设置网络", new DialogListener() {
					@Override
					public void onClick(MessageDialog dialog) {
						welcome.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				});
				dialog.setNegativeButton("离线进入", new DialogListener() {
					@Override
					public void onClick(MessageDialog dialog) {
						welcome.startActivity(new Intent(welcome, HomeActivity.class));
						welcome.finish();
					}
				});
				dialog.show();
			}
		});
	}
}
