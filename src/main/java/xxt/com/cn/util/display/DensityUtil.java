package xxt.com.cn.util.display;

import android.content.Context;
import android.util.TypedValue;

/**
 * dip 换算为像素
 */
public class DensityUtil {

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 图表文字的大小：12sp 的像素数 */
	public static float getTextSize(Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				context.getResources().getDisplayMetrics());
	}
}
