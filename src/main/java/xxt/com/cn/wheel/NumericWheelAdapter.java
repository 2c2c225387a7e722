package xxt.com.cn.wheel;

/**
 * 滚轮上的数字：0 到 max，按 format 写出
 */
public class NumericWheelAdapter {
	private final int max;
	private final String format;

	public NumericWheelAdapter(int max) {
		this(max, "%d");
	}

	public NumericWheelAdapter(int max, String format) {
		this.max = max;
		this.format = format;
	}

	public final int getItemsCount() {
		return max + 1;
	}

	public final String getItem(int index) {
		return String.format(format, index);
	}
}
