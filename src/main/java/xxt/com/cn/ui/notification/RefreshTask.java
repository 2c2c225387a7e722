package xxt.com.cn.ui.notification;

import java.util.TimerTask;

import xxt.com.cn.task.model.NotificationSource;

/**
 * 定时取最新通知，交给界面线程显示
 */
public class RefreshTask extends TimerTask {
	private final NotificationService service;

	public RefreshTask(NotificationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			final NotificationSource source = service.locator.locate();
			if (source == null)
				return;
			service.handler.post(new Runnable() {
				@Override
				public void run() {
					service.source = source;
					NotificationService.showNotification(service);
				}
			});
		} catch (Exception e) {
			service.logger.error("取通知失败", e);
		}
	}
}
