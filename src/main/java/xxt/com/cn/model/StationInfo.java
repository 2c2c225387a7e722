package xxt.com.cn.model;

/**
 * 地铁线路上的一个站：示意图上的位置、经纬度和两个方向的首末班时间。换乘站在每条线路上各有一个
 */
public class StationInfo {
	private final SubwayLine line;
	private final int sequence;
	private final String name;
	private final float x, y;
	private final double longitude, latitude;
	private final String[] times;

	/** @param times 正向首车、正向末车、反向首车、反向末车 */
	public StationInfo(SubwayLine line, int sequence, String name, float x, float y, double longitude,
			double latitude, String[] times) {
		this.line = line;
		this.sequence = sequence;
		this.name = name;
		this.x = x;
		this.y = y;
		this.longitude = longitude;
		this.latitude = latitude;
		this.times = times;
	}

	public final SubwayLine getLine() {
		return line;
	}

	/** 在线路上的顺序，从 0 起 */
	public final int getSequence() {
		return sequence;
	}

	public final String getName() {
		return name;
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final double getLatitude() {
		return latitude;
	}

	public final String getForwardFirst() {
		return times[0];
	}

	public final String getForwardLast() {
		return times[1];
	}

	public final String getBackwardFirst() {
		return times[2];
	}

	public final String getBackwardLast() {
		return times[3];
	}
}
