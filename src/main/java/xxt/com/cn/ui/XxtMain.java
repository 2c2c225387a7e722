/*
 * The Application object stores itself in a static field and initializes Logger and
 * AppInitializer. It installs AppExceptionHandler as the default handler for uncaught exceptions.
 * On terminate it closes a DatabaseHelper and releases AppState.
 */
package xxt.com.cn.ui;

import android.app.Application;
import android.content.Intent;

import xxt.com.cn.basic.storage.DatabaseHelper;

public class XxtMain extends Application {
	static XxtMain instance;

	/** 打开 CrashHandler 界面 */
	void startCrashHandler() {
		// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
		// context rather than from an activity.
		startActivity(new Intent(this, CrashHandler.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Logger.init();

		AppInitializer.init(this);
		Thread.setDefaultUncaughtExceptionHandler(new AppExceptionHandler(this));
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		DatabaseHelper dbHelper = new DatabaseHelper(this);
		dbHelper.close();
		Logger.print(" Application onTerminate Game is Over ....");
		AppState.getInstance().release();
	}

}
