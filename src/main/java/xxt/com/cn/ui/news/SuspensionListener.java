package xxt.com.cn.ui.news;

/**
 * 在悬浮窗中选了一个地区
 */
interface SuspensionListener {
	void onRegionSelected(String region);
}
