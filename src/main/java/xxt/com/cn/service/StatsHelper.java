package xxt.com.cn.service;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 使用统计：界面建立时记下一次打开（事件名为界面的类名）
 */
public class StatsHelper {

	public StatsHelper(Context context) {
		MobclickAgent.onEvent(context, context.getClass().getSimpleName());
	}
}
