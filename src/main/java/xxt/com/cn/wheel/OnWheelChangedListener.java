package xxt.com.cn.wheel;

/**
 * 滚轮的当前项改变
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
