/*
 * Listens for screen off, screen on, boot completed, user present, reboot and one literal action
 * string. For all of these except user present it only writes a log line. When the user is present
 * it also fetches the list of running services and compares each class name with
 * "BusRemindService".
 */
package xxt.com.cn.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import xxt.com.cn.ui.Logger;

public class BusBroadCast extends BroadcastReceiver 
{
	private Logger logger = new Logger("[BusBroadCast]");
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// Each branch compares the incoming action with a constant, so an action that matches none
		// of them falls through without any effect.
		String action = intent.getAction();   
		if(action.equals(Intent.ACTION_SCREEN_OFF))
		{
			logger.log("------------屏幕关");
		}
		else if(action.equals(Intent.ACTION_SCREEN_ON))
		{
			logger.log("-----------屏幕开");
		}
		else if(action.equals(Intent.ACTION_BOOT_COMPLETED))
		{
			logger.log("------------启动系统");
		}
		else if(action.equals(Intent.ACTION_USER_PRESENT))
		{
			logger.log("------------唤醒手机");
			ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);    
			// Passing Integer.MAX_VALUE as the limit means the returned list is not cut short.
			List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager.getRunningServices(Integer.MAX_VALUE);    
			if(mServiceList.size()>0)
			{    
				for(int i=0;i<mServiceList.size();i++)
				{   
					if(mServiceList.get(i).service.getClassName().equals("BusRemindService"))
						break;    
				}        
			}  			
		}
		else if(action.equals(Intent.ACTION_REBOOT))
		{
			logger.log("------------重启");
		}
		else if(action.equals("android.Intent.ACTION_CLOSE_SYSTEM_DIALOGS"))
		{
			logger.log("------------电量减少");
		}
	}
}
