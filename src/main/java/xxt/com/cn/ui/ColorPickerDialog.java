package xxt.com.cn.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 单选列表对话框：选中一项后关闭，并把该项交给 ColorSelectListener
 */
public class ColorPickerDialog {
	private final Context context;
	private final String title;
	private final String[] items;
	private final ColorSelectListener listener;

	public ColorPickerDialog(Context context, String title, String[] items, ColorSelectListener listener) {
		this.context = context;
		this.title = title;
		this.items = items;
		this.listener = listener;
	}

	public final void show() {
		new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onSelected(items[which]);
					}
				}).show();
	}
}
