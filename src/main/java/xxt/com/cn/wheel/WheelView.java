package xxt.com.cn.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选数字的滚轮：显示当前项和单位，点上半部分加一、下半部分减一（循环时越过两端接到另一端）。
 * a(adapter) 设数字，a(label) 设单位，a(listener) 加监听，a() 取当前项，b() 显示当前项，c() 设为循环
 */
public class WheelView extends TextView {
	private NumericWheelAdapter adapter = new NumericWheelAdapter(0);
	private String label = "";
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private int current = 0;
	private boolean cyclic = false;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public final void a(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		current = 0;
		b();
	}

	public final void a(String label) {
		this.label = label;
		b();
	}

	public final void a(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public final int a() {
		return current;
	}

	public final void b() {
		setText(adapter.getItem(current) + " " + label);
	}

	public final void c() {
		cyclic = true;
	}

	/** 当前项移动 step（正为加） */
	public final void move(int step) {
		int count = adapter.getItemsCount(), next = current + step;
		next = cyclic ? (next % count + count) % count : Math.max(0, Math.min(count - 1, next));
		if (next == current)
			return;
		int old = current;
		current = next;
		b();
		for (OnWheelChangedListener listener : listeners)
			listener.onChanged(this, old, current);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			move(event.getY() < getHeight() / 2f ? 1 : -1);
		return true;
	}
}
