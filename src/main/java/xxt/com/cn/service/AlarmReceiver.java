/*
 * Handles the parking alarm broadcast. It plays the default ringtone on a looping MediaPlayer,
 * then posts a status-bar notification that opens MessagePark. Last, it hands the work to a
 * LocationFinder, wired with a listener and a callback object. The ringtone step and the
 * notification step each catch and log their own exceptions, so a failure in either one still lets
 * the later steps run.
 */
package xxt.com.cn.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import xxt.com.cn.R;
import xxt.com.cn.ui.Logger;

public class AlarmReceiver extends BroadcastReceiver {
	MediaPlayer mediaPlayer;
	private Logger logger=new Logger("[AlarmReceiver]");
	private Context context;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		try {
			AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
			int max_volume = audioManager .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			Uri alert = RingtoneManager .getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(this.context, alert);
			mediaPlayer.setVolume(max_volume, max_volume);
			// Looping keeps the ringtone sounding until the player is stopped, instead of ringing
			// once.
			mediaPlayer.setLooping(true);
			mediaPlayer.prepare();
			mediaPlayer.start();
		}catch(Exception e){
			logger.log("响铃异常", e);
		}
		
		Notification notification = new Notification();
		try {
			Intent notifyIntent = new Intent(this.context, MessagePark.class);
			// The activity is started from a receiver context rather than from an activity, so it
			// needs its own task.
			notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent i = PendingIntent.getActivity(this.context, 0,notifyIntent, 0);
			notification.icon = R.drawable.scan;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults = Notification.DEFAULT_ALL;
			notification.setLatestEventInfo(this.context, "行讯通提示信息","您好，停车时间已到！", i);

			NotificationManager noM = (NotificationManager) this.context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// With the fixed id 838, a repeated alarm replaces the earlier notification instead of
			// adding another one.
			noM.notify(838, notification);
		} catch (Exception e) {
			logger.log("状态栏消息异常", e);
		}
		LocationFinder loctionFinder=new LocationFinder(context);
		// The listener and the callback both get the same finder; the callback also gets the
		// original intent and context.
		loctionFinder.b(new LocationListener(this, loctionFinder));
		loctionFinder.a(new LocationCallback(this, loctionFinder, intent, context));
	}
}
