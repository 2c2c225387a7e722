/*
 * Background service that opens a DbHelper and starts its own HandlerThread. onCreate posts
 * timeCheckTask to that thread one second later, so the task runs off the main thread. onDestroy
 * removes the pending time check and closes the database. onBind returns null, so the service is
 * started, not bound.
 */
package xxt.com.cn.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.Calendar;

import xxt.com.cn.basic.db.DbHelper;
import xxt.com.cn.ui.Logger;

public class BusRemindService extends Service
{
	Logger logger = new Logger("[BusRemindService]");
	/*数据库实例*/
	DbHelper database;
	/*处理句柄*/
	Handler handler;
	
	
	// 时间检查任务
	Runnable timeCheckTask = new TimeCheckTask(this);
	Runnable refreshTask = new RefreshTask(this);

	// 当前日期，按 年月日 拼接（月、日不补零）
	static String getCurrentDate()
	{
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH starts at zero, hence the +1.
		int month = calendar.get(Calendar.MONTH) + 1;
		// The leading empty string makes + join the year, month and day as text rather than add
		// them as ints.
		return "" + calendar.get(Calendar.YEAR) + month + day;
	}

	/*-------------------------------------------Service周期开始-------------------------------------------*/
	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		// 初始化数据库
		database = new DbHelper(this);
		HandlerThread thread = new HandlerThread("newcom");
		thread.start();
		// Because the Handler is tied to the worker thread's looper, every task posted through it
		// runs on that thread.
		handler = new Handler(thread.getLooper());
		handler.postDelayed(timeCheckTask, 1000);
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Only the time check task is removed from the handler's queue here.
		handler.removeCallbacks(timeCheckTask);//移除时间检查任务
		if(database!=null)
		{
			database.close();
			database=null;
		}
	}  
	
	@Override
	public void onStart(Intent intent, int startId) 
	{
		super.onStart(intent, startId);
	}
	/*-------------------------------------------Service周期结束-------------------------------------------*/
	
}
