/*
 * Custom View that paints a chart made of five coloured horizontal bands, an hour axis from 0 to
 * 24, and up to three polylines of CongestionRecord points. onSizeChanged derives all geometry
 * from the view size. onDraw paints the bands, then the axis, then each line whose flag is on and
 * whose list is non-empty, and drawSeries turns each record's hour and value into a point. The
 * setters only store state, so callers must call invalidate to see a change.
 */
package xxt.com.cn.ui.congestion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.loader.model.CongestionRecord;

/**
 * 拥堵情况视图
 */
public class MyDrawView extends View { // 继承View

	private boolean showLine1 = false;
	private boolean showLine2 = false;
	private boolean showLine3 = false;

	private List line1 = new ArrayList();
	private List line2 = new ArrayList();
	private List line3 = new ArrayList();

	private int bandHeight; // 每格带高度
	private int cellWidth; // 每格宽度
	private int viewWidth; // 视图宽度
	private int viewHeight; // 视图高度
	/**
	 * Pixels per value unit, chosen so that 10 units span the five bands.
	 */
	private int valueScale; // 数值与象素比例
	private int hourStep; // 每单位时间代表的象素数

	public MyDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyDrawView(Context context) {
		super(context);
	}

	/**
	 * Joins consecutive records with straight segments in list order, not hour order. A list with
	 * one record draws nothing.
	 */
	private void drawSeries(int color, Canvas canvas, List list) {

		Paint mypaint = new Paint();
		mypaint.setColor(color);
		mypaint.setStrokeJoin(Paint.Join.MITER);
		mypaint.setStrokeWidth(5f);

		int value = 0;
		int top = 0;
		for (int i = 0; i < list.size(); i++) {

			// Example: height 300 gives bandHeight 50 and valueScale 25. Value 4 maps to 300 - 100
			// - 50 = 150, value 0 to 250 (the bottom of the bands) and value 10 to 0 (the top).
			value = (int) (viewHeight - ((CongestionRecord) list.get(i)).getValue()
					* valueScale)
					- bandHeight;

			if (i == 0)
				top = value;

			if (i > 0) {

				// x is hour times hourStep; at width 480, hourStep is 20, so hour 6 lands at x =
				// 120.
				canvas.drawLine((float) (((CongestionRecord) list.get(i - 1)).getHour()
						* hourStep), top, (float) (((CongestionRecord) list.get(i)).getHour()
						* hourStep), value, mypaint);
			}
			// 记录上一点的纵坐标
			top = value;
		}

	}

	/**
	 * Stores the three list references as given and does not redraw. A null list is accepted
	 * because onDraw checks for null.
	 */
	public final void setData(List list1, List list2, List list3) {
		line1 = list1;
		line2 = list2;
		line3 = list3;
	}

	public final void setShowLine1(boolean bool) {
		showLine1 = bool;
	}

	public final void setShowLine2(boolean bool) {
		showLine2 = bool;
	}

	public final void setShowLine3(boolean bool) {
		showLine3 = bool;
	}

	@Override
	protected void onDraw(Canvas canvas) { // 重写onDraw()方法
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		// 绘制背景矩形
		paint.setColor(Color.rgb(255, 0, 0));
		// Bands run top to bottom from red to dark green, each bandHeight tall. The space below 5
		// * bandHeight holds the hour axis.
		canvas.drawRect(0, 0, viewWidth, bandHeight, paint);
		paint.setColor(Color.rgb(255, 153, 0));
		canvas.drawRect(0, bandHeight, viewWidth, 2 * bandHeight, paint);
		paint.setColor(Color.rgb(255, 204, 0));
		canvas.drawRect(0, 2 * bandHeight, viewWidth, 3 * bandHeight, paint);
		paint.setColor(Color.rgb(51, 204, 0));
		canvas.drawRect(0, 3 * bandHeight, viewWidth, 4 * bandHeight, paint);
		paint.setColor(Color.rgb(0, 102, 0));
		canvas.drawRect(0, 4 * bandHeight, viewWidth, 5 * bandHeight, paint);

		//画时间刻度
		paint.setTextSize(25);
		paint.setColor(Color.WHITE);
		// Hours 0 and 24 get only a label, shifted right or left so it stays inside the view.
		// Every third hour gets a 15-pixel tick three pixels wide plus a label, and every other
		// hour gets an 8-pixel tick two pixels wide.
		for (int i = 0; i < 25; i++) {
			if (i == 0) {
				canvas.drawText(i + "", i * hourStep + 5, (5 * bandHeight) + 35,
						paint);
			} else if (i == 24)
				canvas.drawText(i + "", i * hourStep - 30,
						(5 * bandHeight) + 35, paint);
			else if (i % 3 == 0) {
				canvas.drawLine(i * hourStep, 5 * bandHeight, i * hourStep,
						(5 * bandHeight) + 15, paint);
				canvas.drawLine(i * hourStep + 1, 5 * bandHeight, i * hourStep
						+ 1, (5 * bandHeight) + 15, paint);
				canvas.drawLine(i * hourStep + 2, 5 * bandHeight, i * hourStep
						+ 2, (5 * bandHeight) + 15, paint);
				canvas.drawText(i + "", i * hourStep - 7, (5 * bandHeight) + 35,
						paint);
			} else {
				canvas.drawLine(i * hourStep, 5 * bandHeight, i * hourStep,
						(5 * bandHeight) + 8, paint);
				canvas.drawLine(i * hourStep + 1, 5 * bandHeight, i * hourStep
						+ 1, (5 * bandHeight) + 8, paint);
			}
		}

		if (showLine1) {

			if (line1 != null && line1.size() != 0) {
				drawSeries(Color.rgb(247, 247, 247), canvas, line1);
			}

		}
		if (showLine2) {
			if (line2 != null && line2.size() != 0) {
				drawSeries(Color.rgb(229, 0, 0), canvas, line2);
			}

		}
		if (showLine3) {
			if (line3 != null && line3.size() != 0) {
				drawSeries(Color.rgb(3, 217, 242), canvas, line3);
			}

		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// Integer division: at 480 by 300, bandHeight is 50, valueScale is 250 / 10 = 25 and
		// hourStep is 20. Until this first runs, every size is 0.
		bandHeight = viewHeight / 6;
		cellWidth = viewWidth / 8;
		valueScale = (bandHeight * 5) / 10;
		hourStep = viewWidth / 24;

	}
}
