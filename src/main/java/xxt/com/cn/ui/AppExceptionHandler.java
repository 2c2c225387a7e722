package xxt.com.cn.ui;

/**
 * 未捕获的异常：记录下来，再从 CrashHandler 重新进入程序
 */
public class AppExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final XxtMain app;
	private final Logger log = new Logger("[AppExceptionHandler]");

	public AppExceptionHandler(XxtMain app) {
		this.app = app;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		log.error("未处理的异常 in " + thread.getName(), e);
		app.startCrashHandler();
	}
}
