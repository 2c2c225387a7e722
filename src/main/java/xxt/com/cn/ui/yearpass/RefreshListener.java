package xxt.com.cn.ui.yearpass;

/**
 * 下拉刷新的监听
 */
public interface RefreshListener {
}
