/*
 * Pull-to-refresh container. A header view sits above the content with a negative top margin equal
 * to its height, and a downward drag on content that is already at its top lowers the header by
 * 0.3 of each finger move. Releasing with the margin above 0 starts a refresh: the arrow spins,
 * the header settles fully in view and the RefreshListener is called. Releasing earlier slides the
 * header back out. A Scroller animates every margin change through computeScroll, and done() ends
 * a refresh.
 */
package xxt.com.cn.base.ui.scrollre;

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

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;

public class TryRefreshableView extends LinearLayout {

	// 刷新状态：1 完成，2 下拉刷新，3 松开刷新，4 正在刷新
	public int state;
	/**
	 * Header phase, using the same 1 to 4 meaning as state; the move and up handlers set it, and
	 * done() resets it to 1.
	 */
	public int stateFlag;
	private RotateAnimation animation;

	// 刷新回调接口
	private RefreshListener refreshListener;

	private View headView;

	private TextView tipsTextview;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;

	/**
	 * Animates the header's top margin rather than scrolling this view; computeScroll copies its
	 * current Y into the margin.
	 */
	public Scroller scroll;
	private Context context;
	//压缩的高度
	private int hiddenTopMargin = -100-50;
	/**
	 * Raw Y of the previous event; onTouchEvent resets it after every move, so each moveY there is
	 * the step since the last event.
	 */
	private int downY;
	/**
	 * Set to 0 once a downward pull from the top is detected and to 1 after an upward drag at the
	 * bottom; the header moves and the release is handled only for 0.
	 */
	public int pullDirection = -1;
	/**
	 * Set from outside; onTouchEvent recognises a downward pull only while this is 0 or less.
	 */
	public int scrollOffset;
	/**
	 * Must be assigned before touch events reach onTouchEvent, which dereferences it on every move
	 * without a check.
	 */
	public ScrollView scrollView;
	
	/**
	 * @param context
	 */
	public TryRefreshableView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public TryRefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 
	 * 
	 * @param refreshListener
	 *            ({@link RefreshListener}
	 */
	public final void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/*
	 * 更新刷新的时间
	 */
	public final void updateRefreshTime() {
		lastUpdatedTextView.setText("\u4e0a\u6b21\u5237\u65b0\uff1a"
				+ PrefStore.get("xxt.com.cn.ui.WeatherRefreshTime"));
	}

	/*
	 * 刷新完成，收起头部
	 */
	public final void done() {
		if (stateFlag != 1) {
			stateFlag = 1;
			int fy = ((LayoutParams) headView.getLayoutParams()).topMargin;
			arrowImageView.setImageResource(2130837645);
			arrowImageView.clearAnimation();
			tipsTextview.setText(2131230786);
			// The Scroller moves from fy by hiddenTopMargin: from a resting margin of 0, that ends
			// at -150, the fully hidden position.
			scroll.startScroll(0, fy, 0, hiddenTopMargin);
			invalidate();
		}
	}


	private void init(Context context) {
		this.context = context;
		
		// Full turn about the arrow's centre at constant speed, 600 ms per turn, repeating until
		// clearAnimation is called.
		animation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(-1);
		animation.setDuration(600);
		animation.setFillAfter(true);

		scroll=new Scroller(this.context);
		
		headView = LayoutInflater.from(this.context).inflate(
				R.layout.try_pullrefresh_head, null);

		arrowImageView = (ImageView) headView
				.findViewById(R.id.pullrefresh_head_arrow_image);
		tipsTextview = (TextView) headView.findViewById(R.id.pullrefresh_head_status_text);
		lastUpdatedTextView = (TextView) headView
				.findViewById(R.id.pullrefresh_head_time_text);
		lastUpdatedTextView.setVisibility(View.VISIBLE);
		headView.setMinimumHeight(150);
		// A height of 150 and a top margin of -150 place the header just above the top edge,
		// hidden until the margin grows.
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, -hiddenTopMargin);
		lp.topMargin = hiddenTopMargin;
		lp.gravity = Gravity.CENTER;
		
		// Added during construction, before any inflated children, so the header is child 0 and
		// the content is child 1.
		addView(headView, lp);
		
		stateFlag = 1;
		state = 1;
	}

	@Override
	public void computeScroll() {
		// True while the Scroller runs; the invalidate below brings another call on the next frame
		// until it finishes.
		if (scroll.computeScrollOffset()) {
			int y = scroll.getCurrY();			
			LayoutParams lp = (LayoutParams)headView.getLayoutParams();
			// The clamp keeps the header from rising past hidden: collapsing from -60 aims at
			// -210, but the margin stops at -150.
			lp.topMargin = Math.max(y, hiddenTopMargin);
			headView.setLayoutParams(lp);
			headView.invalidate();
			invalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int y = (int) event.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			break;
		case MotionEvent.ACTION_MOVE: {
			int moveY = y - downY;
			boolean intercept;
			// While a refresh runs, every move is intercepted so the content cannot scroll under
			// the header.
			if (stateFlag != 4 && state != 4) {
				if (getChildCount() > 1) {
					View child = getChildAt(1);
					if (child instanceof ListView) {
						// 列表已滚动到顶部
						ListView listView = (ListView) child;
						// A list counts as at its top when it has no rows or its first row is within
						// 3 pixels of the top padding; only a downward drag is intercepted.
						intercept = moveY > 0 && (listView.getChildCount() == 0
								|| Math.abs(listView.getChildAt(0).getTop()
								- listView.getListPaddingTop()) < 3)
								&& listView.getFirstVisiblePosition() == 0;
					} else if (child instanceof ScrollView) {
						// Here moveY is measured from the down event, so a ScrollView qualifies
						// only at scroll position 0 with a net downward drag.
						if (((ScrollView) child).getScrollY() == 0 && moveY > 0) {
							pullDirection = 0;
							intercept = true;
						} else {
							intercept = false;
						}
					} else {
						intercept = false;
					}
				} else {
					intercept = false;
				}
			} else {
				intercept = true;
			}
			if (intercept) {
				return true;
			}
			break;
		}
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y=(int)event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY=y;
			break;			
		case MotionEvent.ACTION_UP:
			if(pullDirection==0 && stateFlag != 4){
				// A margin above 0 means the header was pulled fully into view, which triggers the
				// refresh.
				if (((LayoutParams)headView.getLayoutParams()).topMargin > 0) {
					stateFlag = 4;
					int fy=((LayoutParams)headView.getLayoutParams()).topMargin;
					arrowImageView.startAnimation(animation);					
					lastUpdatedTextView.setVisibility(View.VISIBLE);
					lastUpdatedTextView.setText("\u4e0a\u6b21\u5237\u65b0\uff1a"
							+ PrefStore.get("xxt.com.cn.ui.WeatherRefreshTime"));
					tipsTextview.setText(R.string.pullrefresh_head_loading);
					// Settles the header at margin 0, fully visible, for the length of the
					// refresh.
					scroll.startScroll(0,fy,0, 0-fy);
					invalidate();
					// 刷新操作
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
					// Leaves the switch so the collapse below is skipped.
					break;
				} 
				stateFlag = 1;					
				int fy=((LayoutParams)headView.getLayoutParams()).topMargin;
				// The target overshoots below -150 for any fy of 0 or less; computeScroll clamps
				// the margin back to -150.
				scroll.startScroll(0,fy,0, hiddenTopMargin);
				invalidate();
			}
			break;

		case MotionEvent.ACTION_MOVE:			
			int moveY = y-downY;
			LayoutParams lp = (LayoutParams)headView.getLayoutParams();
			
			if(scrollView.getScrollY() == 0 && moveY > 0 && scrollOffset<=0 ){
				pullDirection = 0;
			}
			
			// Content scrolled to its bottom, with an upward drag and the header hidden, selects
			// direction 1, which leaves the header alone.
			if(scrollView.getChildAt(0).getMeasuredHeight() <= (scrollView.getScrollY() + getHeight()) && 
					moveY < 0 && lp.topMargin <= hiddenTopMargin){
				pullDirection = 1;
			}
			
			if(pullDirection == 0 && stateFlag != 4){
				// The header follows 0.3 of each step: 100 px of finger travel lowers it 30 px, so
				// about 500 px takes it from -150 to the threshold of 0.
				lp.topMargin = (int) (0.3f*moveY+lp.topMargin);			
				headView.setLayoutParams(lp);
				headView.invalidate();
				invalidate();
				
				tipsTextview.setVisibility(View.VISIBLE);
				arrowImageView.setVisibility(View.VISIBLE);
	
				// Each prompt is set only on crossing the threshold; the arrow animation is
				// cleared on the way back unless the header was idle.
				if (lp.topMargin > 0
						&& stateFlag != 3) {					
					tipsTextview.setText(R.string.pullrefresh_head_out_progress);
					arrowImageView.clearAnimation();
					stateFlag = 3;
				} else if (lp.topMargin <=0
						&& stateFlag != 2) {
					tipsTextview.setText(R.string.pullrefresh_head_inject_progress);
					if (stateFlag != 1) {
						arrowImageView.clearAnimation();
					}					
					stateFlag = 2;
				}
			}
			
			downY = y;

			break;
		default:
			break;
		}
		// Consumes every event so the rest of the gesture keeps arriving here after interception.
		return true;
	}
}
