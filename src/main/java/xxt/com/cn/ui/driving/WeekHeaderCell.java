package xxt.com.cn.ui.driving;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日历表头的一格：星期几
 */
class WeekHeaderCell extends TextView {

	WeekHeaderCell(Context context, int width) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
	}

	final void setLabel(String label) {
		setText(label);
	}
}
