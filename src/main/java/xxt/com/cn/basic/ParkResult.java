package xxt.com.cn.basic;

import xxt.com.cn.map.NgeoPoint;

/**
 * 地图上的一个停车场：名称、地址、说明、坐标（原始、偏移后和显示用的）和标记
 */
public class ParkResult {
	public String name;
	public String address;
	public String detail;
	public NgeoPoint point;
	public NgeoPoint rawPoint;
	public NgeoPoint offsetPoint;
	public int tag;
}
