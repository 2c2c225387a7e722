package xxt.com.cn.ui.driving;

/**
 * 点了日历中的一天
 */
interface DayClickListener {
	void onDayClick(DayCell cell);
}
