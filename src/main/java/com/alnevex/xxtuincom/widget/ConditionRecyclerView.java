/*
 * Wraps a RecyclerView in a FrameLayout and lays progress, empty and offline views over it; each
 * state change only hides or shows the list. The attribute constructors read layout ids and
 * positions, then inflate the container layout, fill its three ViewStubs and look up the list. An
 * AdapterDataObserver attached in setAdapter switches the overlays after every data change and
 * clears the load-more flag, so LoadMoreScrollListener can fire onLoadMore again. scrollToPosition
 * uses the visible range to pick a scroll target, and when the target is off screen
 * ScrollToIndexListener makes a second, smaller adjustment once scrolling stops.
 */
package com.alnevex.xxtuincom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnevex.xxtuincom.R;

/**
 * 带空布局、加载布局、离线布局的RecyclerView，显示和隐藏上面的view并不会影响到recyclerview
 */

public class ConditionRecyclerView extends FrameLayout {
    private View mEmptyView;
    protected int emptyLayoutId;
    private RecyclerView recyclerView;
    private int progressLayoutId;
    private int offNetworkLayoutId;
    private RelativeLayout rootLayout;
    private View progressView;
    private View offNetworkView;
    /**
     * alignRules and alignGravities are parallel arrays indexed by the *_position values: 0 pins
     * to the top, 1 centers, 2 pins to the bottom; any other value makes initView throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[] alignRules = new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_BOTTOM};
    private int[] alignGravities = new int[]{Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL};
    /**
     * Indexes into alignRules and alignGravities for each state view, read in readAttributes, each
     * defaulting to 1 (centered).
     */
    private int empty_position, progress_position, offnetwork_position;
    /**
     * Set when onLoadMore fires and cleared by the data observer's update(), so only one load-more
     * request runs until the adapter reports a change.
     */
    private boolean isLoading;
    //-------------上拉加载-----------//
    private LoadMoreScrollListener loadMoreScrollListener;
    private LoadingMoreListener loadingMoreListener;

    private ScrollToIndexListener scrollToIndexListener;
    /**
     * Set by smoothScrollToItem when the target was not on screen; ScrollToIndexListener consumes
     * it at the next idle state to move the item further in.
     */
    private boolean needsScrollAdjust = false;
    private boolean dataLoaded = false;
    /**
     * Target adapter position of the latest scrollToPosition call, read later by
     * ScrollToIndexListener.
     */
    private int mIndex = 0;


    /**
     * This constructor reads no attributes and inflates nothing, so recyclerView and all state
     * views stay null and the methods that use them cannot be called.
     */
    public ConditionRecyclerView(Context context) {
        super(context);
    }

    public ConditionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read first because initView uses the layout ids and positions they set.
        readAttributes(attrs);
        initView();
    }


    public ConditionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView();
    }


    /**
     * Reads the styleable values by index; empty and offline layouts default to 0, which initView
     * treats as absent, while the progress layout falls back to a default layout.
     */
    protected void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.superrecyclerview);
        try {
            emptyLayoutId = a.getResourceId(1, 0);
            progressLayoutId = a.getResourceId(3, R.layout.view_default_progress);
            offNetworkLayoutId = a.getResourceId(2, 0);
            empty_position = a.getInt(0, 1);
            progress_position = a.getInt(5, 1);
            offnetwork_position = a.getInt(4, 1);
        } finally {a.recycle();}
    }


    private void initView() {
        // In the layout editor nothing is inflated, so the preview shows an empty frame.
        if (isInEditMode()) {return;}
        // Inflating with this as parent attaches the layout's contents to the FrameLayout and
        // returns this view, so the lookups below search the whole inflated tree.
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.view_condition_recyclerview, this);
        rootLayout = (RelativeLayout) mainView.findViewById(R.id.root);
        //-----------------------progressView---------------------------//
        ViewStub progressStub = (ViewStub) mainView.findViewById(android.R.id.progress);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressStub.getLayoutParams();
        // -1 is RelativeLayout.TRUE; the rule chosen by progress_position is set on the stub
        // before inflation, and the inflated view takes over these layout params.
        params.addRule(alignRules[progress_position], -1);
        progressStub.setLayoutParams(params);
        progressStub.setLayoutResource(progressLayoutId);
        // The progress view is always inflated and keeps its inflated visibility, so it shows
        // until data arrives or a hide call runs.
        progressView = progressStub.inflate();
        //-----------------------emptyView---------------------------//
        ViewStub emptyStub = (ViewStub) mainView.findViewById(R.id.empty);
        RelativeLayout.LayoutParams emptyparams = (RelativeLayout.LayoutParams) emptyStub.getLayoutParams();
        emptyparams.addRule(alignRules[empty_position], -1);
        emptyStub.setLayoutParams(emptyparams);
        emptyStub.setLayoutResource(emptyLayoutId);
        // An id of 0 means no empty layout, leaving mEmptyView null; each later use of it checks
        // for null.
        if (emptyLayoutId != 0) {
            mEmptyView = emptyStub.inflate();
            // When the inflated root is a RelativeLayout, its gravity matches the chosen
            // alignment, e.g. position 2 gives Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL.
            if (mEmptyView instanceof RelativeLayout) {
                ((RelativeLayout) mEmptyView).setGravity(alignGravities[empty_position]);
            }
        }
        // After inflation a ViewStub passes setVisibility on to the inflated view, so the empty
        // view starts hidden; if nothing was inflated, GONE keeps the stub from inflating.
        emptyStub.setVisibility(GONE);
        //-----------------------offnetworkView---------------------------//

        ViewStub offnetworkStub = (ViewStub) mainView.findViewById(R.id.offnetwork);
        RelativeLayout.LayoutParams offNetParams = (RelativeLayout.LayoutParams) offnetworkStub.getLayoutParams();
        offNetParams.addRule(alignRules[offnetwork_position], -1);
        offnetworkStub.setLayoutParams(offNetParams);
        offnetworkStub.setLayoutResource(offNetworkLayoutId);
        // Same handling as the empty view: no offline view exists when its layout id is 0.
        if (offNetworkLayoutId != 0) {
            offNetworkView = offnetworkStub.inflate();
            if (offNetworkView instanceof RelativeLayout) {
                ((RelativeLayout) offNetworkView).setGravity(alignGravities[offnetwork_position]);
            }
        }
        offnetworkStub.setVisibility(GONE);
        // The list is looked up last; construction fails with IllegalArgumentException if
        // android.R.id.list is not a RecyclerView.
        initRecyclerView(mainView);
    }

    private void initRecyclerView(View mainView) {
        View view = mainView.findViewById(android.R.id.list);
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
        } else {
            throw new IllegalArgumentException("SuperRecyclerView works with a RecyclerView!");
        }
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Scrolls so the given adapter position ends up near the middle; out-of-range indexes, which
     * is every index when the adapter is empty, are ignored. Requires an adapter and a
     * LinearLayoutManager.
     */
    public void scrollToPosition(int index) {
        if (index < 0 || index >= getAdapter().getItemCount()) {
            return;
        }
        // A new ScrollToIndexListener is registered on each call; it acts only when
        // smoothScrollToItem sets needsScrollAdjust.
        scrollToIndexListener = new ScrollToIndexListener();
        recyclerView.addOnScrollListener(scrollToIndexListener);

        mIndex = index;
        // Stopping any running scroll first keeps the visible range read in smoothScrollToItem
        // current.
        recyclerView.stopScroll();
        smoothScrollToItem(index);
    }

    private void smoothScrollToItem(int pos) {
        // Casts to LinearLayoutManager; any other layout manager causes a ClassCastException here.
        int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Both -1 means no item is laid out, so there is no range to center in; it falls back to a
        // plain scroll plus the later adjustment.
        if (firstItem == -1 && lastItem == -1) {
            recyclerView.smoothScrollToPosition(pos);
            needsScrollAdjust = true;
            return;
        }
        // Half the visible span. Example: first 10, last 16 gives skipCount 3, so a target of 5
        // scrolls to 2, leaving 5 about three rows below the top, near the middle.
        int skipCount = (lastItem - firstItem) / 2;
        if (pos <= firstItem) {
            int index = pos - skipCount;
            // Near the start, e.g. target 1 with skipCount 3 gives -2, so it scrolls to the target
            // itself.
            if (index < 0) {
                recyclerView.smoothScrollToPosition(pos);
            } else {
                recyclerView.smoothScrollToPosition(index);
            }
        } else if (pos <= lastItem) {
            // Target already visible: scrolls by the offset between its center and the list's
            // center. Example: child top 400, height 100, list height 1000 gives 400 + 50 - 500 =
            // -50, moving the item 50px down to the center.
            recyclerView.smoothScrollBy(
                    0,
                    recyclerView.getChildAt(pos - firstItem).getTop() +
                            recyclerView.getChildAt(pos - firstItem).getMeasuredHeight() / 2 -
                            recyclerView.getMeasuredHeight() / 2);
        } else {
            // Target lies below the visible range: smoothScrollToPosition stops once it is just on
            // screen, so needsScrollAdjust asks ScrollToIndexListener to move it further once
            // scrolling is idle.
            recyclerView.smoothScrollToPosition(pos);
            needsScrollAdjust = true;
        }
    }

    /**
     * Needs the inner list to exist; each call registers another LoadMoreScrollListener.
     */
    public void setLoadingMoreListener(LoadingMoreListener loadingMoreListener) {
        this.loadingMoreListener = loadingMoreListener;
        loadMoreScrollListener = new LoadMoreScrollListener();
        recyclerView.addOnScrollListener(loadMoreScrollListener);
    }

    /**
     * Calls onLoadMore once scrolling comes to rest with the last visible position at least
     * childCount - 1. childCount holds the adapter item count. Example: 8 items, last visible 7
     * triggers it. Once isLoading is set, further callbacks are blocked until the adapter reports
     * a change.
     */
    class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = ConditionRecyclerView.this.recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                int childCount = layoutManager.getItemCount();
                int lastIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && loadingMoreListener != null
                        && childCount > 0 && lastIndex >= childCount - 1) {
                    // Setting the flag before the callback keeps a second idle event from calling
                    // onLoadMore again before update() clears it.
                    isLoading = true;
                    Log.v("isLoading", "回调加载更多");
                    if (loadingMoreListener != null) {
                        loadingMoreListener.onLoadMore();
                    }
                }
            }
        }

    }


    /**
     * Makes the follow-up adjustment after smoothScrollToItem scrolled to an off-screen target.
     */
    class ScrollToIndexListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (needsScrollAdjust && newState == RecyclerView.SCROLL_STATE_IDLE) {
                needsScrollAdjust = false;
                // Converts mIndex to a child index by subtracting the first visible position; the
                // bounds check skips the step when the target is not among the laid-out children.
                int index = mIndex - ((LinearLayoutManager) ConditionRecyclerView.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (index >= 0 && index < ConditionRecyclerView.this.recyclerView.getChildCount()) {
                    int top = ConditionRecyclerView.this.recyclerView.getChildAt(index).getTop();
                    // Scrolls by half the child's top. Example: top 800 scrolls by 400, moving the
                    // item halfway toward the top of the list.
                    ConditionRecyclerView.this.recyclerView.smoothScrollBy(0, top / 2);
                }
            }
        }
    }

    /**
     * Registers the scroll listeners again when the view returns to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (recyclerView == null) {return;}
        reAddScrollListener(scrollToIndexListener);
        reAddScrollListener(loadMoreScrollListener);
    }

    /**
     * Removing before adding keeps the listener from being registered twice if it was still
     * attached.
     */
    private void reAddScrollListener(RecyclerView.OnScrollListener listener) {
        if (listener != null) {
            recyclerView.removeOnScrollListener(listener);
            recyclerView.addOnScrollListener(listener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed on detach and put back by onAttachedToWindow.
        recyclerView.removeOnScrollListener(scrollToIndexListener);
        recyclerView.removeOnScrollListener(loadMoreScrollListener);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Only replaces the field; the new view is not added to the layout, but later state changes
     * toggle its visibility.
     */
    public void setmEmptyView(View mEmptyView) {
        this.mEmptyView = mEmptyView;
    }

    public View getProgressView() {
        return progressView;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        recyclerView.setOnTouchListener(onTouchListener);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    /**
     * Does nothing when there is no progress view; otherwise it also marks data as loaded.
     */
    public void hideProgressView() {
        if (progressView == null) {return;}
        progressView.setVisibility(View.GONE);
        dataLoaded = true;
    }

    public void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    public void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the progress view while the adapter has no items; with items nothing changes.
     * Requires an adapter.
     */
    public void showProgressIfEmpty() {
        if (recyclerView.getAdapter().getItemCount() > 0) {
            return;
        } else {
            hideRecyclerView();
            if (mEmptyView != null) {mEmptyView.setVisibility(View.INVISIBLE);}
            if (offNetworkView != null) {offNetworkView.setVisibility(View.INVISIBLE);}
            if (progressView != null) {progressView.setVisibility(View.VISIBLE);}
        }
    }

    /**
     * hide = true forces the progress view even when the adapter has items; with false it behaves
     * like showProgressIfEmpty.
     */
    public void showProgress(boolean hide) {
        if (recyclerView.getAdapter().getItemCount() > 0 && !hide) {
            return;
        } else {
            hideRecyclerView();
            if (mEmptyView != null) {mEmptyView.setVisibility(View.INVISIBLE);}
            if (offNetworkView != null) {offNetworkView.setVisibility(View.INVISIBLE);}
            if (progressView != null) {progressView.setVisibility(View.VISIBLE);}
        }
    }

    public RecyclerView getmRecycler() {
        return recyclerView;
    }


    /**
     * Switches to the empty view only when the adapter holds no items; dataLoaded is set either
     * way.
     */
    public void showEmptyView() {
        if (recyclerView.getAdapter().getItemCount() <= 0) {
            hideRecyclerView();
            hideProgressView();
            if (mEmptyView != null) {mEmptyView.setVisibility(View.VISIBLE);}
            if (offNetworkView != null) {offNetworkView.setVisibility(View.INVISIBLE);}
        }
        dataLoaded = true;
    }

    /**
     * Shows the offline view regardless of item count, hiding the list and progress; the empty
     * view keeps its visibility.
     */
    public void showOffNetworkView() {
        hideRecyclerView();
        hideProgressView();
        if (offNetworkView != null) {offNetworkView.setVisibility(View.VISIBLE);}
        dataLoaded = true;
    }

    public void hideEmptyView() {
        if (mEmptyView != null) {mEmptyView.setVisibility(View.GONE);}
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Public calls always take the full replace path, which moves the data observer.
        setAdapterInternal(adapter, false, true);
    }

    private void setAdapterInternal(RecyclerView.Adapter adapter, boolean compatibleWithPrevious, boolean removeAndRecycleViews) {
        // swapAdapter leaves the observer where it was, so on this path the new adapter is not
        // observed.
        if (compatibleWithPrevious) {
            recyclerView.swapAdapter(adapter, removeAndRecycleViews);
        } else {
            // The observer moves from the old adapter to the new one, so the state views follow
            // only the current adapter.
            RecyclerView.Adapter oldAdapter = getAdapter();
            if (oldAdapter != null) {
                oldAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            recyclerView.setAdapter(adapter);
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
    }

    /**
     * Every kind of change notification ends in update().
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            update();
        }

        @Override
        public void onChanged() {
            super.onChanged();
            update();
        }

        private void update() {
            // Clearing isLoading here lets LoadMoreScrollListener fire again after the adapter
            // reports new data.
            isLoading = false;
            hideProgressView();
            // With zero items the empty view is shown but the list keeps its visibility; with zero
            // items and no empty view only the progress view is hidden.
            if (recyclerView.getAdapter().getItemCount() == 0 && mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else if (recyclerView.getAdapter().getItemCount() > 0) {
                if (mEmptyView != null) {mEmptyView.setVisibility(View.GONE);}
                if (offNetworkView != null) {offNetworkView.setVisibility(View.GONE);}
                showRecyclerView();
            }
            dataLoaded = true;
        }
    };

    /**
     * Implemented by callers to fetch more data; invoked by LoadMoreScrollListener.
     */
    public interface LoadingMoreListener {
        void onLoadMore();
    }
}
