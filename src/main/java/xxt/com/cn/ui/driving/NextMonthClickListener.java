package xxt.com.cn.ui.driving;

/**
 * 下一个月：日历翻到下一个月，清除所选的日子
 */
class NextMonthClickListener extends PrevMonthClickListener {

	NextMonthClickListener(TraineeOrderOnline online) {
		super(online, 1);
	}
}
