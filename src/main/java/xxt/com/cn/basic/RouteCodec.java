package xxt.com.cn.basic;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.map.NgeoPoint;

/**
 * 轨迹的编码："经度,纬度;经度,纬度;..."，解码为地图上的点；格式不对时为 null
 */
public class RouteCodec {

	public static List<NgeoPoint> decode(String track) {
		List<NgeoPoint> points = new ArrayList<NgeoPoint>();
		try {
			for (String pair : track.split(";")) {
				String[] lngLat = pair.split(",");
				points.add(new NgeoPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
			}
		} catch (RuntimeException e) {
			return null;
		}
		return points;
	}
}
