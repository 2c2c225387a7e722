package xxt.com.cn.base.ui.dslv;

/**
 * 拖动排序列表的通知：把第 from 项放到第 to 项，或移除第 which 项
 */
public interface DragSortListener {
	void drop(int from, int to);

	void remove(int which);
}
