/*
 * Implements pull-to-refresh on a vertical LinearLayout whose first child is a header kept above
 * the visible area by a negative top margin. onInterceptTouchEvent takes over a downward drag when
 * the content child is at its top, after which onTouchEvent feeds finger movement into moveHeader.
 * moveHeader slides the header and switches between the pull and release prompts. On release,
 * handleRelease either starts a refresh, which scrolls the header to margin 0, spins the image and
 * calls RefreshListener.onRefresh, or scrolls the header back out of view, both through the
 * Scroller, whose positions computeScroll copies into the header margin; the public scrollView
 * field must be set before any drag reaches moveHeader, which dereferences it.
 */
package com.alnevex.xxtuincom.widget.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

public class TryRefreshableView extends LinearLayout
{
	private Context mContext;
	// 下拉刷新的头部布局
	private View header;
	// 刷新时旋转的图片
	private ImageView arrowImage;
	// 用于显示进度与刷新时间
	private TextView statusText, updatedAtText;
	// 刷新动画
	private RotateAnimation rotateAnimation;
	// 上次触摸到的纵坐标
	private int lastTouchY;
	// 头部完全隐藏时的topMargin
	private int hiddenTopMargin = -150;
	// 上次刷新时间文本
	private String lastRefreshTime = "";
	// 提供刷新的接口
	private RefreshListener refreshListener;
	
	/**
	 * Shared by refresh and resetHeader; computeScroll reads it on each frame until the scroll
	 * finishes.
	 */
	public Scroller scroller;
	/**
	 * 记录整个LinearLayout的状态
	 * 1:初始状态
	 * 2:下拉刷新
	 * 3:松开后刷新
	 * 4:正在刷新
	 */
	public int state, interceptState;
	
	// 滑动方向
	// -1表示未知，0向下，1向上
	public int pullDirection = -1;
	// 这是内部的ScrollView，是为了做判断而引入的,需要在实例化自定义布局后关联
	public ScrollView scrollView;
	// 内容偏移量，大于0时不进入下拉状态
	public int contentOffset = 0;
	
	/**
	 * 初始化刷新动画与头部布局
	 */
	private void init()
	{
		// 初始化刷新动画，绕自身中心旋转
		rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// 匀速线性动画
		rotateAnimation.setInterpolator(new LinearInterpolator());
		// 一直重复
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		// 时长，单位是毫秒
		rotateAnimation.setDuration(600);
		// 动画结束后保持最终状态
		rotateAnimation.setFillAfter(true);
		
		// 用于头部的回弹滚动
		scroller = new Scroller(mContext);

		// 实例化头部布局
		header = LayoutInflater.from(mContext).inflate(R.layout.old_scroll_refresh_header, null);
		// 旋转的圆图
		arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		// 下拉刷新展示文本
		statusText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		// 刷新时间
		updatedAtText = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
		updatedAtText.setVisibility(View.VISIBLE);
		// The header height is the negation of hiddenTopMargin, 150 px, so a margin of -150 hides
		// it exactly and a margin of 0 shows it in full.
		header.setMinimumHeight(150);
		// 宽度充满父容器，高度等于隐藏时的偏移量
		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, -hiddenTopMargin);
		// 负的topMargin让头部默认隐藏在顶部之外
		lp.topMargin = hiddenTopMargin;
		lp.gravity = Gravity.CENTER;
		// Added before any child from a layout file, so the header is child 0 and the content is
		// child 1, which shouldIntercept relies on.
		this.addView(header, lp);
		
		// 初始状态
		state = 1;
		interceptState = 1;
	}
	
	public TryRefreshableView(Context context)
	{
		super(context);
		mContext = context;
		init();
	}
	
	public TryRefreshableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		init();
	}
	
	/**
	 * 处理头部的拖动与释放<br>
	 * 决定是回弹还是进入刷新
	 * @return boolean 总是消费事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// lastTouchY is shared with onInterceptTouchEvent. After a MOVE is intercepted, this
		// method receives the rest of the gesture but not its DOWN, so the first delta is measured
		// from the point recorded there.
		int touchY = (int) event.getRawY();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				lastTouchY = touchY;
				break;
	
			case MotionEvent.ACTION_UP:
				handleRelease();
				break;
	
			case MotionEvent.ACTION_MOVE:
				moveHeader(touchY - lastTouchY);
				lastTouchY = touchY;
				break;
		}
		// Returning true keeps the rest of the gesture coming to this layout once it has taken it.
		return true;
	}
	
	/**
	 * 手指抬起时：<br>
	 * header完全露出时刷新<br>
	 * header只显示了一部分时回弹隐藏<br>
	 */
	private void handleRelease()
	{
		// 往下拉
		if (pullDirection == 0)
		{
			// 不是正处于刷新状态
			if (state != 4)
			{
				// 获取头部的布局
				LayoutParams lp = (LayoutParams) header.getLayoutParams();
				int top = lp.topMargin;
				// 头部已完全露出
				if (top > 0)
				{
					// A positive margin means the header was pulled past fully shown, which
					// moveHeader marks as state 3.
					refresh();
				}
				else
				{
					resetHeader();
				}
			}
		}
	}
	
	/**
	 * 回弹，头部布局重新隐藏
	 */
	private void resetHeader()
	{
		state = 1;
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		int startScrollTop = lp.topMargin;
		// Moves by hiddenTopMargin from the current margin: from -40 it would end at -190, but
		// computeScroll clamps every value to -150, so the header settles exactly hidden.
		scroller.startScroll(0, startScrollTop, 0, hiddenTopMargin);
		invalidate();
	}
	
	// 触发刷新事件
	private void refresh()
	{
		state = 4;
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		int startScrollTop = lp.topMargin;
		arrowImage.startAnimation(rotateAnimation);
		updatedAtText.setVisibility(View.VISIBLE);
		updatedAtText.setText("上次刷新：" + lastRefreshTime);
		statusText.setText("正在刷新");
		// Scrolls from the current margin back to 0, so a margin of 45 moves by -45 and the header
		// stays fully shown while refreshing.
		scroller.startScroll(0, startScrollTop, 0, 0 - startScrollTop);
		invalidate();
		if (refreshListener != null)
		{
			refreshListener.onRefresh();
		}
	}
	
	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			int currentY = scroller.getCurrY();
			LayoutParams lp = (LayoutParams) header.getLayoutParams();
			// Clamping keeps the header from moving above its hidden position.
			int topMargin = Math.max(currentY, hiddenTopMargin);
			lp.topMargin = topMargin;
			header.setLayoutParams(lp);
			header.invalidate();
			invalidate();
		}
	}
	
	/**
	 * 按拖动距离移动header
	 * 
	 * @param value 纵向拖动距离
	 */
	public void moveHeader(int value)
	{
		// 头部布局位置
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		
		// ScrollView在顶部且向下拉时，方向为向下
		if (scrollView.getScrollY() == 0 && value > 0 && contentOffset <= 0)
		{
			pullDirection = 0;
		}
		
		// 已滑到底部、向上拉且头部隐藏时，方向为向上
		if ((scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + getHeight()) && value < 0 && lp.topMargin <= hiddenTopMargin)
		{
			// Setting direction 1 stops further header movement, since only direction 0 moves it.
			pullDirection = 1;
		}
		
		// 向下拉且不在刷新中时移动头部
		if (pullDirection == 0 && state != 4)
		{
			// The header moves at 0.3 of the finger travel: from -150 it takes 500 px of drag to
			// reach margin 0, and more to pass it.
			lp.topMargin = (int) (lp.topMargin + value * 0.3f);
			header.setLayoutParams(lp);
			header.invalidate();
			invalidate();
			statusText.setVisibility(View.VISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			// 状态变化时才切换提示文本
			if (lp.topMargin > 0 && state != 3)
			{
				// The prompt and state change only when the margin crosses 0, and entering state 3
				// stops the spin.
				statusText.setText("松开后刷新");
				arrowImage.clearAnimation();
				state = 3;
			}
			else if (lp.topMargin <= 0 && state != 2)
			{
				statusText.setText("下拉刷新");
				if (state != 1)
				{
					arrowImage.clearAnimation();
				}
				state = 2;
			}
		}
	}
	
	/**
	 * 设置刷新监听器
	 */
	public void setRefreshListener(RefreshListener refreshListener)
	{
		this.refreshListener = refreshListener;
	}
	
	public static interface RefreshListener
	{
		public void onRefresh();
	}
	
	/**
	 * 拦截事件分发
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		boolean result = false;
		// 获取触摸事件相应的动作Action
		int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				// 获取触点Y坐标
				lastTouchY = (int) event.getRawY();
				break;
	
			case MotionEvent.ACTION_MOVE:
				int touchY = (int) event.getRawY();
				// 相邻坐标差值
				int value = touchY - lastTouchY;
				// lastTouchY is not updated here, so each MOVE is compared with the DOWN point,
				// and any total downward drag counts as positive.
				result = shouldIntercept(value);
				break;
			
			case MotionEvent.ACTION_UP:
				break;
		}
		return result;
	}
	
	/**
	 * 判断是否拦截触摸事件
	 * 
	 * @param value
	 *            上下拉动的幅度
	 * @return false表示不拦截，true表示拦截
	 */
	private boolean shouldIntercept(int value)
	{
		// 刷新阶段进行拦截处理
		if (state == 4 || interceptState == 4)
		{
			// During a refresh every move is taken, so the content gets no drag while the header
			// is shown.
			return true;
		}
		
		// With only the header present, nothing is intercepted.
		if (getChildCount() > 1)
		{
			// 获取头部之后的第一个子View
			View child = getChildAt(1);
			if (child instanceof ListView)
			{
				ListView absListView = (ListView) child;
				// 列表已处于顶部时拦截
				View firstChild = absListView.getChildAt(0);
				// The list counts as at the top when it has no item views or its first item is
				// within 3px of the top padding; only a downward drag is intercepted.
				return value > 0
						&& (firstChild == null || Math.abs(firstChild.getTop() - absListView.getListPaddingTop()) < 3)
						&& absListView.getFirstVisiblePosition() == 0;
			}
			else if (child instanceof ScrollView)
			{
				if (((ScrollView)child).getScrollY() == 0 && value > 0)
				{
					// Setting the direction here lets moveHeader move the header from the first
					// intercepted move; the ListView case leaves pullDirection unchanged.
					pullDirection = 0;
					return true;
				}
			}
		}
		return false;
	}
}
