package xxt.com.cn.query.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 学员的一次网上预约
 */
public class SituationInfo implements Serializable {
	private final String name, phone, idNumber, status, date, place;

	public SituationInfo(Map<String, Object> row) {
		name = (String) row.get("name");
		phone = (String) row.get("phone");
		idNumber = (String) row.get("idNumber");
		status = (String) row.get("status");
		date = (String) row.get("date");
		place = (String) row.get("place");
	}

	public final String getName() {
		return name;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getIdNumber() {
		return idNumber;
	}

	public final String getStatus() {
		return status;
	}

	public final String getDate() {
		return date;
	}

	public final String getPlace() {
		return place;
	}
}
