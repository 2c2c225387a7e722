package xxt.com.cn.ui;

/**
 * 交给 MapRouteLine 显示的路线（在启动地图界面之前设好）。mode 0：routeEncryptData 每项为一段线路，
 * 由"经度,纬度;经度,纬度"的各站间小段以 & 相连，startAll 和 endAll 为各段首末的小段；mode 1：各项为
 * RouteCodec 编码的轨迹（界面参数 type 为 "tp"）
 */
public class MapRouteData {
	public static int mode;
	public static String[] routeEncryptData;
	public static String[] startAll;
	public static String[] endAll;
	/** 各段的文字说明 */
	public static String[] descriptions;
}
