/*
 * Turns accelerometer readings into shake callbacks. create builds an instance whose constructor
 * looks up the default accelerometer and registers a listener at once. Each accepted sensor event
 * compares the three axis readings with the previous accepted ones, and calls the ShakeListener
 * set through setShakeListener when the change rate reaches shakeThreshold. Events are sampled at
 * most once per second, and callbacks are spaced at least two seconds apart; destroy unregisters
 * the listener and drops the callback.
 */
package com.alnevex.xxtuincom.widget.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.alnevex.nutil.L;

/**
 * 摇一摇监听管理器
 */
public class ShakeManager
{
	private Sensor accelerometer;
	private SensorManager sensorManager;
	private SensorEventListener sensorListener;
	private ShakeListener shakeListener;

	private int shakeThreshold = 100;	// 摇晃检测阈值，决定了对摇晃的敏感程度，越小越敏感；是除以时间间隔后的移动速度值
	private long lastSampleTime;	// 上次处理传感器事件的时间
	private long lastShakeTime;	// 触发监听接口中onShake事件时的系统时间
	private boolean active = false;

	private float lastX = 0.0f, lastY = 0.0f, lastZ = 0.0f;
	
	private ShakeManager(Context context)
	{
		init(context);
	}
	
	/**
	 * 初始化Sensor并注册监听
	 */
	private ShakeManager init(Context context)
	{
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null)
		{
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		register();
		return this;
	}
	
	/**
	 * 创建一个实例
	 */
	public static ShakeManager create(Context context)
	{
		return new ShakeManager(context);
	}
	
	/**
	 * 创建一个Sensor监听器
	 */
	private SensorEventListener createSensorListener()
	{
		// Stores the new listener in sensorListener so that register and destroy can later
		// unregister this same instance.
		sensorListener = new SensorEventListener()
		{
			@Override
			public void onSensorChanged(SensorEvent se)
			{
				// 获取当前的系统时间
				long currentTime = System.currentTimeMillis();
				// 距离上次处理传感器事件间隔了多少时间
				long intervalTime = (currentTime - lastSampleTime);
				
				// 如果间隔时间太短则不处理这次事件
				if (intervalTime < 1000)
				{
					return;
				}
				
				lastSampleTime = currentTime;
				// 三个轴的加速度值
				float x = se.values[0];
				float y = se.values[1];
				float z = se.values[2];
				// 计算三个轴相对上次的变化量
				float deltaX = x - lastX;
				float deltaY = y - lastY;
				float deltaZ = z - lastZ;
				// Speed is the length of the change vector divided by the interval in ms, times
				// 10000: deltas (6, 8, 0) over 1000 ms give 10 / 1000 * 10000 = 100, just enough
				// for the default threshold. On the first event lastSampleTime is 0, so the
				// interval is the whole epoch time and the speed is close to zero.
				lastX = x;
				lastY = y;
				lastZ = z;
				// 按时间间隔计算出来的变化速度
				double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / intervalTime * 10000;
				
				// 速度达到检测的最低阈值要求的话
				if (speed >= shakeThreshold)
				{
					if (shakeListener != null)
					{
						// Reads the clock again for the debounce; lastShakeTime starts at 0, so
						// the first qualifying shake always passes the 2000 ms check.
						currentTime = System.currentTimeMillis();	// 获取当前的时间
						
						// 两次触发至少间隔2秒，防止晃一下多次触发的情况
						if ((currentTime - lastShakeTime) < 2000)
						{
							return;
						}
						
						// 记录这次摇晃触发的时间
						lastShakeTime = currentTime;
						
						// 接口的onShake方法调用，在外层实现
						shakeListener.onShake();
					}
				}
			}
			
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy){}
		};
		return sensorListener;
	}
	
	public ShakeManager setShakeListener(ShakeListener shakeListener)
	{
		this.shakeListener = shakeListener;
		return this;
	}
	
	/**
	 * 注册传感器监听器，开始接收加速度传感器的变化事件<br>
	 * 不再需要接收事件时，应调用destroy反注册<br>
	 */
	public ShakeManager register()
	{
		// Without a SensorManager or an accelerometer nothing is registered, and onShake is never
		// called.
		if (accelerometer != null)
		{
			L.d("WTF", "加速器订阅");
			// Unregisters any earlier listener first, so calling register again after create
			// leaves only one listener attached.
			if (sensorListener != null)
			{
				sensorManager.unregisterListener(sensorListener);
			}
			sensorManager.registerListener(createSensorListener(), accelerometer,
					SensorManager.SENSOR_DELAY_UI);
		}
		return this;
	}
	
	/**
	 * 停用Sensor
	 */
	public void destroy()
	{
		if (sensorManager != null && sensorListener != null)
		{
			sensorManager.unregisterListener(sensorListener);
		}
		// With the callback cleared, any event still delivered is sampled but triggers nothing.
		shakeListener = null;
	}
}
