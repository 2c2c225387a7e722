package xxt.com.cn.loader.model;

import java.util.Map;

/**
 * 一辆教练车
 */
public class CoachCarInfo {
	private final String name, model, phone, status;

	public CoachCarInfo(Map<String, Object> row) {
		name = (String) row.get("name");
		model = (String) row.get("model");
		phone = (String) row.get("phone");
		status = (String) row.get("status");
	}

	/** 车牌号与所属驾校 */
	public final String getName() {
		return name;
	}

	public final String getModel() {
		return model;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getStatus() {
		return status;
	}
}
