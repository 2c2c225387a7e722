package xxt.com.cn.query.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 一节可网上预约的课
 */
public class OrderItem implements Serializable {
	private final String orderId, date, classTime, place, branch;
	private final int enrolledCount, fullCount;

	public OrderItem(Map<String, Object> row) {
		orderId = (String) row.get("orderId");
		date = (String) row.get("date");
		classTime = (String) row.get("classTime");
		place = (String) row.get("place");
		branch = (String) row.get("branch");
		enrolledCount = Integer.parseInt((String) row.get("enrolled"));
		fullCount = Integer.parseInt((String) row.get("full"));
	}

	public final String getOrderId() {
		return orderId;
	}

	/** yyyy-MM-dd */
	public final String getDate() {
		return date;
	}

	/** 1 为已约满，0 为还可预约 */
	public final int getStatus() {
		return enrolledCount >= fullCount ? 1 : 0;
	}

	/** 教学分点 */
	public final String getBranch() {
		return branch;
	}

	public final String getClassTime() {
		return classTime;
	}

	public final String getPlace() {
		return place;
	}

	public final int getEnrolledCount() {
		return enrolledCount;
	}

	public final int getFullCount() {
		return fullCount;
	}
}
