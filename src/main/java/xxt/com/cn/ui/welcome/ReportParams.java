package xxt.com.cn.ui.welcome;

/**
 * 启动时上报的设备与应用信息
 */
public class ReportParams {
	public String channel;
	public String density;
	public String deviceId;
	public String screenHeight;
	public String screenWidth;
	public String operator;
	public String deviceModel;
	public String osVersion;
	public String phoneNumber;
	public String appVersion;
}
