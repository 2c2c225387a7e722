package xxt.com.cn.ui;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 记录所有打开的界面，退出程序时一并关闭
 */
public class ActivityRegistry {
	private static final ArrayList<Activity> activities = new ArrayList<Activity>();

	public static void register(Activity activity) {
		activities.add(activity);
	}

	public static void unregister(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities))
			activity.finish();
		activities.clear();
	}
}
