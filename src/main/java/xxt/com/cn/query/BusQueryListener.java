package xxt.com.cn.query;

/**
 * 查询对象开始向服务器查询时通知界面（在界面线程调用），界面借此显示等候提示；结果另由 QueryCallback 通知
 */
public interface BusQueryListener {
	void onQueryStart();
}
