/*
 * Horizontal pager that places its children side by side, each at full width, and scrolls between
 * them as screens. onMeasure demands EXACTLY specs for both dimensions, gives every child the
 * parent's specs, and jumps to the current screen. A drag is taken over in onInterceptTouchEvent
 * once horizontal travel passes the touch slop. onTouchEvent then follows the finger with
 * scrollBy, and on release picks a screen by fling speed or by the nearest half width.
 * snapToScreen starts a Scroller animation that computeScroll advances frame by frame; leftClick
 * and rightClick use the same snap.
 */
package xxt.com.cn.ui.waterbus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup
{

	private Scroller scroller = null;// 滚动对象
	private VelocityTracker velocityTracker = null;// 速度追踪器

	private int currentScreen = 0;// 当前所在哪个屏幕
	/**
	 * The layout starts on screen 1, the second child, not the first.
	 */
	private int initialScreen = 1;// 初始化时默认哪个屏幕
	/**
	 * 0 means idle, 1 means a horizontal scroll is in progress; it is reset on up or cancel.
	 */
	private int touchState = 0;// 触屏状态值
	private int touchSlop = 0;// 最少滑屏距离

	private float lastX = 0;// 上次触屏时X值
	private float lastY = 0;// 上次触屏时y值

	private ScrollListener listener;

	public ScrollLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		currentScreen = initialScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * Children are placed left to right with no gaps and GONE ones take no space: three children
	 * 480 px wide get lefts 0, 480 and 960.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int childLeft = 0;
		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++)
		{
			View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE)
			{
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());// 在layout方法中调用child.layout,每个child则显示在不同的位置
				childLeft += childWidth;
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY)
		{
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY)
		{
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++)
		{
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		// Jumps without animation, e.g. screen 1 at width 480 puts scrollX at 480.
		scrollTo(currentScreen * width, 0);
	}


	public void computeScroll()
	{
		// computeScrollOffset stays true while the animation runs; postInvalidate schedules the
		// next frame, which calls computeScroll again until the Scroller finishes.
		if (scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	/**
	 * Moves one screen left only from screens 1 or 2; on screen 0 the call does nothing.
	 */
	public void leftClick(View v)				//ICON的点击事件，点击前必须判断是否能点击
	{
		if(currentScreen != 0)
		{
			if(currentScreen == 1)
				snapToScreen(currentScreen - 1);
			else if (currentScreen == 2)
				snapToScreen(currentScreen - 1);
		}
	}
	
	/**
	 * Moves one screen right only from screens 0 or 1, so clicks never go past screen 2.
	 */
	public void rightClick(View v)
	{
		if(currentScreen == 0)
			snapToScreen(currentScreen + 1);	
		else if(currentScreen == 1)
			snapToScreen(currentScreen + 1);
	}

	private void snapToScreen(int whichScreen)
	{
		// Clamps the target, e.g. 5 with three children becomes 2 and -1 becomes 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));		//限制在有效屏幕范围内
		if (getScrollX() != (whichScreen * getWidth()))
		{
			final int delta = whichScreen * getWidth() - getScrollX();				//移动的距离
			// Duration is twice the distance in milliseconds: a delta of 480 px animates for 960
			// ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			// currentScreen changes when the animation starts; if scrollX already equals the
			// target, currentScreen is left as it was.
			currentScreen = whichScreen;
			invalidate(); 															// 调用onDraw 函数绘制
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		final int action = ev.getAction();
		// Once scrolling, every move is claimed at once without checking the slop again.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != 0))
		{
			return true;
		}
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				lastX = x;
				lastY = y;
				// A touch that lands while an animation is running counts as scrolling, so
				// onTouchEvent receives it and aborts the animation.
				touchState = scroller.isFinished() ? 0 : 1;
				break;
			case MotionEvent.ACTION_MOVE:
				// Only horizontal travel is measured; vertical movement never starts a scroll.
				final int xDiff = (int) Math.abs(lastX - x);
				if (xDiff > touchSlop)
				{
					touchState = 1;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				touchState = 0;
				break;
		}
		// Returning true hands the rest of the gesture to onTouchEvent.
		return touchState != 0;
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		// The tracker is obtained on the first event and recycled on ACTION_UP, so each gesture
		// starts with a fresh one.
		if (velocityTracker == null)
		{
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished())
				{
					scroller.abortAnimation();
				}
				lastX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				// Finger moving left gives a positive delta that scrolls toward later screens,
				// e.g. lastX 300 and x 280 scroll by 20 px.
				int deltaX = (int) (lastX - x);
				lastX = x;
				scrollBy(deltaX, 0);
				break;
			case MotionEvent.ACTION_UP:
				VelocityTracker velocityTracker = this.velocityTracker;
				// Velocity is in pixels per second; more than 600 with the finger moving right
				// goes back one screen, less than -600 goes forward.
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();
				if (velocityX > 600 && currentScreen > 0)
				{
					// Fling enough to move left
					snapToScreen(currentScreen - 1);
				}
				else if (velocityX < -600
						&& currentScreen < getChildCount() - 1)
				{
					// Fling enough to move right
					snapToScreen(currentScreen + 1);
				}
				else
				{
					int whichScreen = 	0;
						int width  = getWidth();
					   // Rounds to the nearest screen: width 480 with scrollX 700 gives
					   // (700+240)/480 = 1, and scrollX 730 gives 970/480 = 2.
					   whichScreen = (getScrollX() + (width / 2)) / width;	//加width/2是为了手指放手还有一个屏幕的偏移，就移动到下一屏幕
						snapToScreen(whichScreen);						//ScrollLayout滑动到相应屏幕
				}
				if (this.velocityTracker != null)
				{
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				touchState = 0;
				break;
			case MotionEvent.ACTION_CANCEL:
				touchState = 0;
				break;
		}
		// Every event is consumed so the drag keeps receiving moves.
		return true;
	}
}
