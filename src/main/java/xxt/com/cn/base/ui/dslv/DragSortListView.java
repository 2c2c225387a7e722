package xxt.com.cn.base.ui.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可拖动排序的列表：按住一行拖到另一行的位置放开，通知 DragSortListener
 */
public class DragSortListView extends ListView {
	DragSortListener listener;
	DragSortController controller;
	boolean dragEnabled = false;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置排序的监听器 */
	public final void a(DragSortListener listener) {
		this.listener = listener;
	}

	/** 设置处理拖动的控制器 */
	public final void a(DragSortController controller) {
		this.controller = controller;
	}

	/** 允许拖动 */
	public final void c() {
		dragEnabled = true;
	}
}
