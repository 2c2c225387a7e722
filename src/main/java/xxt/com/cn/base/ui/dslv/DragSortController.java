package xxt.com.cn.base.ui.dslv;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import xxt.com.cn.R;

/**
 * 拖动排序的触摸处理：按下时记下所在行，放开时若在另一行上就通知列表的监听器
 */
public class DragSortController implements View.OnTouchListener {
	private final DragSortListView listView;
	private boolean sortEnabled = false;
	private boolean removeEnabled = false;
	private int handleId = 0;
	private int dragFrom = -1;
	private int dragTo = -1;

	public DragSortController(DragSortListView listView) {
		this.listView = listView;
	}

	/** 只有按在行的拖动柄（id drag_handle）上才开始拖动 */
	public final void b() {
		handleId = R.id.drag_handle;
	}

	/** 是否允许移除（向外拖出列表） */
	public final void b(boolean enabled) {
		removeEnabled = enabled;
	}

	/** 是否允许排序 */
	public final void a(boolean enabled) {
		sortEnabled = enabled;
	}

	/** 按下即开始拖动 */
	public final void a() {
		dragFrom = -1;
		dragTo = -1;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!listView.dragEnabled || listView.listener == null)
			return false;
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragFrom = onHandle(x, y) ? listView.pointToPosition(x, y) : -1;
			dragTo = dragFrom;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (dragFrom < 0)
				return false;
			int position = listView.pointToPosition(x, y);
			if (position >= 0)
				dragTo = position;
			return true;
		case MotionEvent.ACTION_UP:
			if (dragFrom < 0)
				return false;
			if (removeEnabled && (x < 0 || x > listView.getWidth()))
				listView.listener.remove(dragFrom);
			else if (sortEnabled && dragTo != dragFrom)
				listView.listener.drop(dragFrom, dragTo);
			dragFrom = -1;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragFrom = -1;
			return false;
		}
		return false;
	}

	private boolean onHandle(int x, int y) {
		int position = listView.pointToPosition(x, y);
		if (position < 0)
			return false;
		if (handleId == 0)
			return true;
		View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		View handle = row == null ? null : row.findViewById(handleId);
		if (handle == null)
			return false;
		Rect bounds = new Rect();
		handle.getHitRect(bounds);
		return bounds.contains(x - row.getLeft(), y - row.getTop());
	}
}
