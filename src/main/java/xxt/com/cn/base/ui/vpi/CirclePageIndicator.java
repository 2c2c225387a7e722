package xxt.com.cn.base.ui.vpi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码：每页一个圆，当前页实心
 */
public class CirclePageIndicator extends View implements PageIndicator {
	/** 起始页 */
	public static int a = 0;

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	/** 圆的边线颜色 */
	public final void a(int color) {
		strokePaint.setColor(color);
		invalidate();
	}

	/** 其他页的颜色 */
	public final void b(int color) {
		pagePaint.setColor(color);
		invalidate();
	}

	/** 当前页的颜色 */
	public final void c(int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	public final void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null)
			return;
		int count = viewPager.getAdapter().getCount();
		float radius = getHeight() / 4f;
		float left = (getWidth() - (count * 3 - 1) * radius * 2) / 2f + radius;
		for (int i = 0; i < count; i++) {
			float x = left + i * radius * 6;
			canvas.drawCircle(x, getHeight() / 2f, radius, i == currentPage ? fillPaint : pagePaint);
			canvas.drawCircle(x, getHeight() / 2f, radius, strokePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
