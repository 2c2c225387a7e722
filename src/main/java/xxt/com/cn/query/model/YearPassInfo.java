package xxt.com.cn.query.model;

import org.json.JSONObject;

/**
 * 一辆车的年票情况：车辆说明，和逐条缴费记录（各字段以逗号分隔，按下标对应）
 */
public class YearPassInfo {
	private final String carInfo, plates, values1, values2, values3;

	public YearPassInfo(JSONObject reply) {
		carInfo = reply.optString("carInfo");
		plates = reply.optString("plates");
		values1 = reply.optString("values1");
		values2 = reply.optString("values2");
		values3 = reply.optString("values3");
	}

	public final String getCarInfo() {
		return carInfo;
	}

	/** 各记录的车牌号 */
	public final String getPlates() {
		return plates;
	}

	/** 各记录的年度 */
	public final String getValues1() {
		return values1;
	}

	/** 各记录的金额 */
	public final String getValues2() {
		return values2;
	}

	/** 各记录的缴费日期 */
	public final String getValues3() {
		return values3;
	}
}
