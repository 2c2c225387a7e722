package xxt.com.cn.basic;

/**
 * MapPickHelper 中选了一个地点（历史地址或查到的地点），经纬度为文字
 */
public interface LocationListener {
	void onPoiSelected(String name, String detail, String lng, String lat);
}
