package xxt.com.cn.ui;

/**
 * ColorPickerDialog 中选了一项
 */
public interface ColorSelectListener {
	void onSelected(String item);
}
