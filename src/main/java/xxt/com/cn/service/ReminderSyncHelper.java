package xxt.com.cn.service;

import android.content.Context;
import android.content.Intent;

/**
 * 到站提醒与后台服务同步：启动（或唤醒）提醒服务，让它按数据库中的提醒工作
 */
public class ReminderSyncHelper {

	public ReminderSyncHelper(Context context) {
		context.startService(new Intent(context, BusRemindService.class));
	}
}
