package xxt.com.cn.basic;

import xxt.com.cn.map.NgeoPoint;

/**
 * 地图上的一个站点：位置和名称
 */
public class StopPoint {
	public NgeoPoint point;
	public String name;
}
