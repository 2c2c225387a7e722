/*
 * Runs an endless sampling loop on the IntentService worker thread: every 30 seconds, if the
 * screen is on and this app's package owns the top task, it asks the shared DaqTable to record the
 * moment. Each sample either extends or starts a stored span in DaqTable. An exception in the
 * screen or foreground check is printed and the loop goes on. An exception from Thread.sleep, such
 * as an interruption, reaches the outer catch and ends the loop.
 */
package com.alnevex.xxtuincom.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.alnevex.nutil.L;

import java.util.List;

public class DaqService extends IntentService {

		public DaqService() {
		        super("DaqIntentService");
		    }
		    @Override
		    protected void onHandleIntent(Intent intent) {
		    	try {
		    		DaqTable daqTable=DaqTable.getInstance(DaqService.this);
			        while (true) {
			        	
			        	synchronized (this) {
			        		try {
			        			// The branch is empty, so nothing is recorded while the screen is
			        			// off. Recording happens only when the screen is on and the app is
			        			// in the foreground.
			        			if(!isScreenOn(getApplicationContext()));
			        			
			        			else
			        			{
					        		if(isAppInForeground(getApplicationContext()))
					        		{
					        			daqTable.recordDaq();
					        		}
			        			}
							} catch (Exception e) {
								e.printStackTrace();
							}
			    			
			    	        // This 30-second step is shorter than DaqTable's 40-second gap limit,
			    	        // so back-to-back foreground samples extend one span instead of
			    	        // starting a new row.
			    	        Thread.sleep(30*1000);
						}
		    		}
		    		
		    	} 
		    	catch (Exception e) { 
		    		 e.printStackTrace();
		    	}
	    	 
		    }
		    
		    /**
		     * Asks ActivityManager for only the most recent running task and compares its top
		     * activity's package with this app's package. An empty task list counts as background.
		     */
		    public static boolean isAppInForeground(Context context) {
		        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		        if (tasks.isEmpty()) {
		        	L.i("WTF", "后台");
		            return false;
		        }
		        if (tasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
		    	    L.i("WTF", "前台");
		            return true;
		        }else {
		        	L.i("WTF", "后台");
		        	return false;
		        }
		    }
		
		    @SuppressLint("NewApi")
		    public static  boolean isScreenOn(Context context) {  
		    	PowerManager pm = (PowerManager) context  
		    	        .getSystemService(Context.POWER_SERVICE);  
		    	boolean  screenOn;
	    	    // From API level 20 the code uses isInteractive, and below that it falls back to
	    	    // isScreenOn.
	    	    if (Build.VERSION.SDK_INT >= 20) {
	    	        screenOn = pm.isInteractive();
	    	    } else {
	    	        screenOn = pm.isScreenOn();
	    	    }  
	    	    L.i("WTF", "亮屏:"+screenOn);
		    	return screenOn;
		    }  
	}
