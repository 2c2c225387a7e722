package xxt.com.cn.base.ui.scrollre;

/**
 * 下拉到位松开时，TryRefreshableView 通知刷新
 */
public interface RefreshListener {
	void onRefresh();
}
