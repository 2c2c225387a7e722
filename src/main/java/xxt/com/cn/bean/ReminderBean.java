package xxt.com.cn.bean;

import java.io.Serializable;

/**
 * 一条到站提醒（表 remind 的一行）
 */
public class ReminderBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String stationName;
	private String lineName;
	private String startTime;
	private String stationsAhead;
	private String lineDirection;
	private String routeName;
	private String repeatDays;
	private String vibrateMode;
	private String stationCode;
	private String stationCount;
	private String stationId;

	/** 由数据库的一行填入 */
	public final void setFields(int id, String stationName, String lineName, String startTime,
			String stationsAhead, String lineDirection, String routeName, String repeatDays,
			String vibrateMode, String stationCode, String stationCount, String stationId) {
		this.id = id;
		this.stationName = stationName;
		this.lineName = lineName;
		this.startTime = startTime;
		this.stationsAhead = stationsAhead;
		this.lineDirection = lineDirection;
		this.routeName = routeName;
		this.repeatDays = repeatDays;
		this.vibrateMode = vibrateMode;
		this.stationCode = stationCode;
		this.stationCount = stationCount;
		this.stationId = stationId;
	}

	public final int getId() {
		return id;
	}

	public final String getStationName() {
		return stationName;
	}

	public final String getLineName() {
		return lineName;
	}

	/** 提醒的时间 "HH:mm" */
	public final String getStartTime() {
		return startTime;
	}

	/** 提前几站提醒 */
	public final String getStationsAhead() {
		return stationsAhead;
	}

	public final String getLineDirection() {
		return lineDirection;
	}

	public final String getRouteName() {
		return routeName;
	}

	public final String getRepeatDays() {
		return repeatDays;
	}

	public final String getVibrateMode() {
		return vibrateMode;
	}

	public final String getStationCode() {
		return stationCode;
	}

	/** 线路的站数 */
	public final String getStationCount() {
		return stationCount;
	}

	public final String getStationId() {
		return stationId;
	}
}
