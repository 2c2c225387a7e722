package xxt.com.cn.ui.yearpass;

/**
 * 列表底部的加载更多
 */
public interface LoadMoreListener {
	void loadMore();
}
