package xxt.com.cn.ui.driving;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日历中的一天：有课的日子标色，课都约满的日子另标一色，选中的日子再标一色；不在所显示月份的日子为灰字
 */
class DayCell extends TextView implements View.OnClickListener {
	private DayClickListener listener;
	private String date = "";
	private boolean hasPaid, hasGroup;

	DayCell(Context context, int width, int height) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(width, height));
		setGravity(Gravity.CENTER);
		setOnClickListener(this);
	}

	final void setDayClickListener(DayClickListener listener) {
		this.listener = listener;
	}

	/** month 从 0 起；displayMonth 为所显示的月份 */
	final void bind(int year, int month, int day, boolean hasPaid, boolean hasGroup, int displayMonth) {
		date = year + "-" + TraineeOrderOnline.padTwoDigits(String.valueOf(month + 1)) + "-"
				+ TraineeOrderOnline.padTwoDigits(String.valueOf(day));
		this.hasPaid = hasPaid;
		this.hasGroup = hasGroup;
		setText(String.valueOf(day));
		setTextColor(month == displayMonth ? Color.BLACK : Color.GRAY);
		setSelected(false);
	}

	/** yyyy-MM-dd */
	final String getDate() {
		return date;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		setBackgroundColor(selected ? Color.rgb(255, 183, 77) : hasPaid ? Color.rgb(239, 154, 154)
				: hasGroup ? Color.rgb(165, 214, 167) : Color.WHITE);
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onDayClick(this);
	}
}
