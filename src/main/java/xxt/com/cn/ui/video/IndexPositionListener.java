package xxt.com.cn.ui.video;

/**
 * 索引条上选中了一个首字母
 */
interface IndexPositionListener {
	void onIndexSelected(String index);
}
