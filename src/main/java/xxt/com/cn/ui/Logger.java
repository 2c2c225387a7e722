package xxt.com.cn.ui;

import android.util.Log;

/**
 * 日志打印类：每条日志以创建时给出的标签开头
 */
public class Logger {
	/** init 之前不打印 */
	private static boolean enabled = false;
	private final String tag;

	public Logger(String tag) {
		this.tag = tag;
	}

	public static void init() {
		enabled = true;
	}

	public static void print(String message) {
		if (enabled)
			Log.i("xxt", message);
	}

	public void log(String message) {
		if (enabled)
			Log.i("xxt", tag + message);
	}

	public void log(String message, Throwable e) {
		if (enabled)
			Log.i("xxt", tag + message, e);
	}

	public void debug(String message) {
		if (enabled)
			Log.d("xxt", tag + message);
	}

	public void debug(String message, Throwable e) {
		if (enabled)
			Log.d("xxt", tag + message, e);
	}

	public void info(String message) {
		log(message);
	}

	public void error(String message, Throwable e) {
		if (enabled)
			Log.e("xxt", tag + message, e);
	}

	/** 打印调用者所在的方法 */
	public void trace() {
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		debug(caller.getMethodName() + "() line " + caller.getLineNumber());
	}
}
