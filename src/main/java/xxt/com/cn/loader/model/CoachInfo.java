package xxt.com.cn.loader.model;

import java.util.Map;

/**
 * 一位教练员
 */
public class CoachInfo {
	private final String name, gender, phone, age;

	public CoachInfo(Map<String, Object> row) {
		name = (String) row.get("name");
		gender = (String) row.get("gender");
		phone = (String) row.get("phone");
		age = (String) row.get("age");
	}

	public final String getName() {
		return name;
	}

	public final String getGender() {
		return gender;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getAge() {
		return age;
	}
}
