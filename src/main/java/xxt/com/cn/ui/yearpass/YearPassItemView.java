package xxt.com.cn.ui.yearpass;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一条年票缴费记录：序号，车牌号、年度、金额、缴费日期
 */
class YearPassItemView extends LinearLayout {
	private static final String[] labels = { "车牌号码：", "缴费年度：", "缴费金额：", "缴费日期：" };
	private final TextView indexText;
	private final TextView[] valueTexts = new TextView[labels.length];
	private String[] values = new String[labels.length];

	YearPassItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		indexText = new TextView(context);
		addView(indexText);
		for (int i = 0; i < valueTexts.length; i++) {
			valueTexts[i] = new TextView(context);
			addView(valueTexts[i]);
		}
	}

	final void setIndex(int index) {
		indexText.setText("第" + index + "条记录");
	}

	final void setValues(String[] values) {
		this.values = values;
	}

	final void showValues() {
		for (int i = 0; i < valueTexts.length; i++)
			valueTexts[i].setText(labels[i] + values[i].trim());
		setVisibility(VISIBLE);
	}

	/** 返回输入时收起 */
	final void reset() {
		setVisibility(GONE);
	}
}
