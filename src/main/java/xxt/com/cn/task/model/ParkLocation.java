package xxt.com.cn.task.model;

import com.mapabc.mapapi.core.GeoPoint;

import xxt.com.cn.map.NgeoPoint;

/**
 * 查到的一个停车场在地图上的位置；tag 为它在结果中的序号
 */
public class ParkLocation {
	private final String name;
	private final String address;
	private final String detail;
	private final NgeoPoint point;
	public int tag;

	public ParkLocation(String name, String address, String detail, NgeoPoint point, int tag) {
		this.name = name;
		this.address = address;
		this.detail = detail;
		this.point = point;
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDetail() {
		return detail;
	}

	/** 服务器给的坐标已是地图坐标，原始、偏移后和显示的点相同 */
	public GeoPoint getPoint() {
		return point;
	}

	public GeoPoint getRawPoint() {
		return point;
	}

	public GeoPoint getOffsetPoint() {
		return point;
	}
}
