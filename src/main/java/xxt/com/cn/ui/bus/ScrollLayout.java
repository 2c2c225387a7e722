/*
 * Pages its children horizontally, one screen width each, by scrolling the view so that page n
 * sits at scroll x of n times the width. Touch handling first decides in onInterceptTouchEvent
 * whether a horizontal drag has begun, then onTouchEvent moves the content with the finger and, on
 * release, snaps to a page chosen by fling speed or by which page covers the centre. leftClick and
 * rightClick step pages from buttons. All paths end in scrollToPage, which starts a Scroller
 * animation that computeScroll advances frame by frame.
 */
package xxt.com.cn.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {

	private Scroller scroller = null;

	private VelocityTracker velocityTracker = null;

	/**
	 * Horizontal fling speed, in pixels per second, above which a release moves a whole page
	 * instead of snapping to the nearest one.
	 */
	private static final int SNAP_VELOCITY = 600;

	private int currentPage = 0;
	
	/**
	 * Start page copied into currentPage by the constructor, so the layout opens on the second
	 * child.
	 */
	private int initialPage = 1;

	private int scrollState = 0;//0 未滚动1 正在滚动
	// 判定为拖动的最小移动像素数	
	private int touchSlop = 0;
	// 上次触摸的横坐标
	private float lastX = 0;
	// 按下时的纵坐标
	private float lastY = 0;
	
	private PageChangeListener pageListener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		currentPage = initialPage;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * Clamps the target to the valid child range and animates only when the scroll position would
	 * change, taking 2 ms per pixel; going from x 480 back to 0 gives a delta of -480 and a 960 ms
	 * animation.
	 */
	private void scrollToPage(int whichPage) {
		// get the valid layout page
		whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
		int newX = whichPage * getWidth();
		if (getScrollX() != newX) {
			int delta = newX - getScrollX();
			scroller.startScroll(getScrollX(), 0, delta, 0,Math.abs(delta) * 2);
			currentPage = whichPage;
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		// Runs on each redraw while the animation has frames left; posting another invalidate
		// keeps the animation going until the scroller reports it has finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	/**
	 * Steps back one page from page 1 or 2; page 0 is left alone.
	 */
	public void leftClick(View v){
		
		if (currentPage != 0) {
			if(currentPage==1){
				scrollToPage(currentPage-1);
			}else if(currentPage==2){
				scrollToPage(currentPage-1);
			}
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once a drag is under way, further moves are taken at once without recomputing the
		// distance.
		if ((action == MotionEvent.ACTION_MOVE) && (scrollState != 0)) {
			return true;
		}

		final float x = ev.getX();
		final float y = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			// A touch that lands while a snap animation is still running is treated as scrolling,
			// so this view takes over the gesture.
			scrollState = scroller.isFinished() ? 0 : 1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only horizontal distance counts; a move wider than the system touch slop turns the
			// gesture into a page drag and steals it from the child.
			final int xDiff = (int) Math.abs(lastX - x);
			if (xDiff > touchSlop) {// 判定为拖动
				scrollState = 1;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			scrollState = 0;
			break;
		}
		return scrollState != 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childWidth = childView.getMeasuredWidth();
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;

			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Paging relies on a fixed width, so a width or height that is not an exact measure throws
		// instead of guessing a size.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		// Puts the current page in view at once after measuring, so the start page shows without
		// any animation.
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// The content moves by the finger's horizontal travel since the last event; dragging
			// the finger left gives a positive delta and scrolls toward later pages.
			int deltaX = (int) (lastX - x);
			lastX = x;
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTracker = this.velocityTracker;
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();

			// A positive velocity means the finger moved right, which goes back a page; a negative
			// one beyond the threshold goes forward.
			if (velocityX > SNAP_VELOCITY && currentPage > 0) {// Fling enough to
																// move left
				scrollToPage(currentPage - 1);
			} else if (velocityX < -SNAP_VELOCITY
					&& currentPage < getChildCount() - 1) {// Fling enough to
															// move right
				scrollToPage(currentPage + 1);
			} else {
				final int width = getWidth();
				// Rounds to the page that covers the centre of the screen; with width 480 and
				// scroll x 700, (700 + 240) / 480 gives page 1.
				int whichPage = (getScrollX() + (width / 2)) / width;
				scrollToPage(whichPage);
			}

			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			scrollState = 0;
		// ACTION_UP falls through here, so both release and cancel leave the layout in the
		// not-scrolling state.
		case MotionEvent.ACTION_CANCEL:
			scrollState = 0;
			break;
		}

		return true;
	}

	/**
	 * Steps forward one page from page 0 or 1; other pages are left where they are.
	 */
	public void rightClick(View v){
		
		if(currentPage==0){
			scrollToPage(currentPage+1);
		}else if(currentPage==1){
			scrollToPage(currentPage+1);
		}
	}
}
