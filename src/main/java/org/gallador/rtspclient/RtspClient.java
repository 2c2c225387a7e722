package org.gallador.rtspclient;

/**
 * Java side of the native RTSP library. libRtspClient is not shipped: the methods the video screen
 * uses run on the stand-in RtspClientLib (stubs/); pause, resume and randomPlay stay native and
 * unbound.
 */
public class RtspClient {

	/**
	 * Transport choices for RTP. These and the codes below are non-final statics, so any code can
	 * reassign them.
	 */
	public static int RTP_OVER_TCP = 0;
	public static int RTP_OVER_UDP = 1;

	/**
	 * Codes returned by getLastError; 7 to 9 are not used.
	 */
	public static int RTSPCLIENT_NOERROR = 0; // 没有错误
	public static int RTSPCLIENT_HPRINIT_FAIL = 1; // HPR初始化失败
	public static int RTSPCLIENT_NOINIT = 2; // RTSPCLIENT系统没有初始化，或者曾经初始化过，但是退出后，需要重新进行初始化
	public static int RTSPCLIENT_MALLOC_FAIL = 3; // 分配内存失败
	public static int RTSPCLIENT_OBJECTINVLID_ERROR = 4; // 操作对象已经无效
	public static int RTSPCLIENT_OVER_MAXLINK = 5; // 连接数太多，超过最大连接数
	public static int RTSPCLIENT_PARAMETER_ERROR = 6; // 传入参数错误
	public static int RTSPCLIENT_PROTOCOL_NOTSUPPORT = 10; // 目前不支持该协议
	public static int RTSPCLIENT_ENGINEER_NOINIT = 11; // 引擎没有初始化
	public static int RTSPCLIENT_ENGINEER_NOPLAYING = 12; // 引擎没有播放
	public static int RTSPCLIENT_RTSPURL_ERROR = 13; // RTSP-URL非法
	public static int RTSPCLIENT_PARSEURL_FAIL = 14; // 解析URL失败
	public static int RTSPCLIENT_CONNECTSERV_FAIL = 15; // 连接服务器失败
	public static int RTSPCLIENT_DESCRIBE_FAIL = 16; // DESCRIBE失败
	public static int RTSPCLIENT_SETUP_FAIL = 17; // setup失败
	public static int RTSPCLIENT_PLAY_FAIL = 18; // paly失败

	/**
	 * 初始化库
	 * 
	 * @return
	 */
	public static boolean initLib() { return RtspClientLib.initLib(); }

	/**
	 * 反初始化库
	 * 
	 * @return
	 */
	public static boolean finiLib() { return RtspClientLib.finiLib(); }

	/**
	 * 创建rtspclient对象
	 * 
	 * @return rtspclient对象句柄
	 */
	public int createEngineer(MRtspClientObserver lpObserver,
			int lpUserData) { return RtspClientLib.createEngineer(lpObserver); }

	/**
	 * 销毁rtspclient对象
	 * 
	 * @param lpHandle
	 *            rtspclient对象句柄
	 * @return
	 */
	public boolean releaseEngineer(int lpHandle) { return RtspClientLib.releaseEngineer(lpHandle); }

	/**
	 * 开始接收处理视频的过程
	 * 
	 * @param lpHandle
	 *            rtspclient对象句柄
	 * @param parameter
	 *            连接参数
	 * @return
	 */
	public boolean startRtspProc(int lpHandle, String parameter) { return RtspClientLib.startRtspProc(lpHandle, parameter); }

	/**
	 * 停止接收视频的过程
	 * 
	 * @param lpHandle
	 * @return
	 */
	public boolean stopRtspProc(int lpHandle) { return RtspClientLib.stopRtspProc(lpHandle); }

	/**
	 * 暂停录像回放或暂停流媒体接收过程
	 * 
	 * @param lpHandle
	 * @return
	 */
	public native boolean pause(int lpHandle);

	/**
	 * 恢复暂停后的录像回放或流媒体接收过程
	 * 
	 * @param lpHandle
	 * @return
	 */
	public native boolean resume(int lpHandle);

	/**
	 * 以百分比参数实现随机播放
	 * 
	 * @param lpHandle
	 * @return
	 */
	public native boolean randomPlay(int lpHandle, long lInPercent);

	/**
	 * 返回最近一次的错误码
	 * 
	 * @return
	 */
	public int getLastError() { return RtspClientLib.getLastError(); }

	/**
	 * Callbacks from an engine, passed in through createEngineer. Both carry the engine handle, so
	 * one observer can serve several engines.
	 */
	public interface MRtspClientObserver {
		public void rtspClientDataCallBack(int lpHandle, int lpFrame,
				byte[] data, int dataLength, int sramp);

		public void rtspClientMsgCallBack(int lpHandle,
				int rtspClientMsgCallBackType, int mediaType, int lpVideoOrDevType);
	}
}
