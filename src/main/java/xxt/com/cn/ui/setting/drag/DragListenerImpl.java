package xxt.com.cn.ui.setting.drag;

import xxt.com.cn.base.ui.dslv.DragSortListener;
import xxt.com.cn.basic.storage.FunctionItem;

/**
 * 拖动排序：把功能移到放下的位置；移出列表的功能在主页隐藏
 */
public class DragListenerImpl implements DragSortListener {
	private final DragSortFragment fragment;

	public DragListenerImpl(DragSortFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void drop(int from, int to) {
		FunctionItem item = fragment.adapter.getItems().remove(from);
		fragment.adapter.getItems().add(to, item);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void remove(int which) {
		fragment.adapter.getItems().get(which).setVisible(false);
		fragment.adapter.notifyDataSetChanged();
	}
}
