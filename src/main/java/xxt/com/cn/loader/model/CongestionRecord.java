package xxt.com.cn.loader.model;

/**
 * 某一小时的拥堵指数（0 到 10）
 */
public class CongestionRecord {
	private final int hour;
	private final double value;

	public CongestionRecord(int hour, double value) {
		this.hour = hour;
		this.value = value;
	}

	public final int getHour() {
		return hour;
	}

	public final double getValue() {
		return value;
	}
}
