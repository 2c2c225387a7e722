/*
 * Expandable list with a pull-down refresh header and a load-more footer. init measures the header
 * with no parent size, hides it with a negative top padding equal to its height, builds the two
 * arrow rotations and adds the footer. onScroll keeps the first visible position, which
 * onTouchEvent uses to decide when a downward drag starts from the top. The drag distance divided
 * by RATIO then moves the header through RELEASE_To_REFRESH (0), PULL_To_REFRESH (1), REFRESHING
 * (2) and DONE (3), and changeHeaderByState redraws the header for the current state. onTouchEvent
 * does this only while enableRefresh is true, and init sets it false; the footer spinner is driven
 * by onLoadMore and onLoadMoreComplete around the registered LoadMoreListener.
 */
package xxt.com.cn.ui.yearpass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import xxt.com.cn.R;

public class MyListView extends ExpandableListView implements AbsListView.OnScrollListener {
	private LayoutInflater inflater = null;
	private LinearLayout headerView = null;
	private TextView tipText = null;
	private TextView lastUpdateText = null;
	private ImageView arrowImage = null;
	private ProgressBar headerProgress = null;
	private RotateAnimation flipAnimation = null;
	private RotateAnimation reverseFlipAnimation = null;

	/**
	 * True once a drag's starting Y is stored in startY; cleared on ACTION_UP so each gesture
	 * records its own start.
	 */
	private boolean isRecord = false;

	/**
	 * Natural header size from init; headerHeight is how far the header sits above the list when
	 * hidden, and also the scaled drag needed to reach release state.
	 */
	private int headerWidth = 0;
	private int headerHeight = 0;

	private int startY = 0;
	/**
	 * Set by onScroll; a drag start is recorded only while this is 0.
	 */
	private int firstVisibleItem = 0;
	/**
	 * Holds one of the state constants below; changeHeaderByState matches it by literal value.
	 */
	private int state = 0;

	/**
	 * Set on entering release state, so that a later return to pull state plays the reverse arrow
	 * rotation once.
	 */
	private boolean isBack = false;

	private RefreshListener refreshListener = null;
	private LoadMoreListener loadMoreListener = null;

	/**
	 * While false, onTouchEvent hands every event straight to the superclass and the header state
	 * never changes.
	 */
	private boolean enableRefresh = false;

	private ProgressBar footProgress = null;
	private TextView footText = null;

	/**
	 * Public; TicketSiteListActivity hides it directly right after setup.
	 */
	public View footView = null;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {

		// Skips all setup when the view is rendered in a layout editor preview.
		if (isInEditMode())
			return;

		// setCacheColorHint : 设置ListView滚动时的背景颜色，和
		// android:cacheColorHint意义相同，默认的颜色为Android自带的黑色。
		setCacheColorHint(context.getResources().getColor(R.color.white_text));
		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(R.layout.header_listview, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.refresh_arrow);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.refresh_progress);
		tipText = (TextView) headerView.findViewById(R.id.refresh_tip_text);
		lastUpdateText = (TextView) headerView.findViewById(R.id.last_update_text);

		View header = headerView;
		ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
		// Inflated with no parent, the header carries no layout params, so match-width,
		// wrap-height params are made just for measuring.
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
		int lpWidth = layoutParams.width;
		// Width comes from a zero parent spec and a non-positive (wrap or match) height from an
		// unspecified spec, so headerHeight ends up as the content's natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lpWidth);
		int lpHeight = layoutParams.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		header.measure(childWidthSpec, childHeightSpec);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// Padding of minus the height pushes the header out of sight; for a 150 px header the top
		// padding is -150.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// The list listens to itself so firstVisibleItem stays current; an owner that replaces
		// this listener must forward onScroll.
		setOnScrollListener(this);

		// Half turn around the arrow's centre in 250 ms, kept at its end pose;
		// reverseFlipAnimation turns it back in 200 ms.
		flipAnimation = new RotateAnimation(0, -180,

		RotateAnimation.RELATIVE_TO_SELF, 0.5f,

		RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0,

		RotateAnimation.RELATIVE_TO_SELF, 0.5f,

		RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);

		state = DONE;

		enableRefresh = false;

		// The footer is added here, before any adapter is set, and its click handler is given this
		// list.
		this.footView = LayoutInflater.from(context).inflate(R.layout.refreshlistview_footer, null);
		this.footView.setVisibility(View.VISIBLE);
		footProgress = (ProgressBar) footView.findViewById(R.id.refresh_foot_progress);
		footText = (TextView) footView.findViewById(R.id.refresh_foot_tip_text);
		footView.setOnClickListener(new FootClickListener(this));
		addFooterView(this.footView);
	}

	private static final int DONE = 3;

	/**
	 * State 0 flips the arrow; state 1 shows the arrow and reverses it only after a release; state
	 * 2 sets padding 0 so the whole header shows with a spinner; state 3 hides the header again
	 * with negative padding.
	 */
	private void changeHeaderByState() {
		switch (state) {
		case 0:

			arrowImage.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);

			// Clearing first makes the flip start over each time state 0 is entered.
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipAnimation);

			tipText.setText("松开刷新");

			break;
		case 1:
			headerProgress.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			if (isBack) {
				isBack = false;

				arrowImage.clearAnimation();
				arrowImage.startAnimation(reverseFlipAnimation);

				tipText.setText("下拉刷新");
			} else {
				tipText.setText("下拉刷新");
			}
			break;
		case 2:
			headerView.setPadding(0, 0, 0, 0);
			headerProgress.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("正在刷新...");
			lastUpdateText.setVisibility(View.VISIBLE);
			break;
		case 3:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerProgress.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.refresh_header_arrow);
			tipText.setText("下拉刷新");
			lastUpdateText.setVisibility(View.VISIBLE);
			break;
		}
	}

	public final void removeFooter() {
		removeFooterView(this.footView);
	}

	public final void setOnLoadMoreListener(LoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/**
	 * The footer spinner is shown before loadMore is called; with no listener registered the
	 * footer stays as it is.
	 */
	public final void onLoadMore() {
		if (this.loadMoreListener != null) {
			this.footProgress.setVisibility(View.VISIBLE);
			this.footText.setText("加载更多");
			this.loadMoreListener.loadMore();
		}
	}

	/**
	 * Hides the spinner; meant to follow the end of a load started through onLoadMore.
	 */
	public final void onLoadMoreComplete() {
		this.footProgress.setVisibility(View.GONE);
		this.footText.setText("加载更多");
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem, int arg2, int arg3) {
		// Read by onTouchEvent to tell whether the list is at its top.
		this.firstVisibleItem = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enableRefresh) {
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A start point is taken only when the first item is visible, and only once per
			// gesture.
			if (firstVisibleItem == 0 && !isRecord) {
				isRecord = true;
				startY = (int) event.getY();
			}
			break;

		case MotionEvent.ACTION_UP:

			// Lifting in pull state snaps back to done, and lifting in release state switches to
			// refreshing with the full header shown; refreshing and loading are left unchanged.
			if (state != REFRESHING && state != LOADING) {
				if (state == PULL_To_REFRESH) {
					state = DONE;
					changeHeaderByState();

				}
				if (state == RELEASE_To_REFRESH) {
					state = REFRESHING;
					changeHeaderByState();
					if (refreshListener != null) {
						RefreshListener listener = refreshListener;
					}
				}
			}

			// Clearing both flags makes the next gesture record a fresh start point.
			isRecord = false;
			isBack = false;

			break;

		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();

			// If the list reached its top during the drag, the start point is taken here instead
			// of at ACTION_DOWN.
			if (!isRecord && firstVisibleItem == 0) {
				isRecord = true;
				startY = tempY;
			}

			// The state checks run in sequence, so one move can go from done to pull and also set
			// the padding. With RATIO 3 and a 150 px header, a 300 px drag gives 100, still pull,
			// with padding -150 + 100 = -50; a 450 px drag gives 150, which enters release with
			// padding 0.
			if (state != REFRESHING && isRecord && state != LOADING) {

				if (state == RELEASE_To_REFRESH) {

					// Keeps the list pinned at the first item while the header is pulled.
					setSelection(0);

					// Integer division: a 449 px drag on a 150 px header gives 149, which is below
					// the threshold and drops back to pull.
					if (((tempY - startY) / RATIO < headerHeight) && (tempY - startY) > 0) {
						state = PULL_To_REFRESH;
						changeHeaderByState();

					} else if (tempY - startY <= 0) {
						state = DONE;
						changeHeaderByState();

					}

				}

				if (state == PULL_To_REFRESH) {

					setSelection(0);

					if ((tempY - startY) / RATIO >= headerHeight) {
						state = RELEASE_To_REFRESH;
						isBack = true;
						changeHeaderByState();

					} else if (tempY - startY <= 0) {
						state = DONE;
						changeHeaderByState();

					}
				}

				if (state == DONE) {

					if (tempY - startY > 0) {
						state = PULL_To_REFRESH;
						changeHeaderByState();
					}
				}

				if (state == PULL_To_REFRESH) {
					// Both formulas give -headerHeight plus a third of the drag; past the
					// threshold the padding turns positive and the header moves further down.
					headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / RATIO, 0, 0);
				}

				if (state == RELEASE_To_REFRESH) {
					headerView.setPadding(0, (tempY - startY) / RATIO - headerHeight, 0, 0);
				}

			}

			break;
		}

		return super.onTouchEvent(event);
	}

	// 刷新中
	private static final int REFRESHING = 2;
	// 下拉刷新
	private static final int PULL_To_REFRESH = 1;
	// 释放刷新
	private static final int RELEASE_To_REFRESH = 0;

	private static final int LOADING = 4;
	// 手指移动距离与header padding的比例
	private static final int RATIO = 3;

}
