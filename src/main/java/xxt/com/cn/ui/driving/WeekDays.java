package xxt.com.cn.ui.driving;

/**
 * 星期的名称
 */
class WeekDays {
	private static final String[] NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	/** 第 column 列的星期名；firstDay 用 Calendar 的记法：1 为周日开头，2 为周一开头 */
	static String nameOf(int column, int firstDay) {
		return NAMES[(column + firstDay - 1) % 7];
	}
}
