package xxt.com.cn.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 提示对话框：标题、内容（文字、视图或左右两列的列表）和最多三个按钮
 */
public class MessageDialog {
	private final Context context;
	private String title;
	private String message;
	private View view;
	private List<? extends Map<String, ?>> items;
	private final String[] buttonTexts = new String[3];
	private final DialogListener[] buttonListeners = new DialogListener[3];
	private AlertDialog dialog;

	/** 只关闭对话框 */
	public final DialogListener closeListener = new DialogListener() {
		@Override
		public void onClick(MessageDialog dialog) {
			dialog.dismiss();
		}
	};

	public MessageDialog(Context context, String title, String message) {
		this.context = context;
		this.title = title;
		this.message = message;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setView(View view) {
		this.view = view;
	}

	/** 列表行：键 itemLeft 和 itemRight */
	public final void setItems(List<? extends Map<String, ?>> items) {
		this.items = items;
	}

	public final void setPositiveButton(String text, DialogListener listener) {
		setButton(0, text, listener);
	}

	public final void setNegativeButton(String text, DialogListener listener) {
		setButton(1, text, listener);
	}

	public final void setNeutralButton(String text, DialogListener listener) {
		setButton(2, text, listener);
	}

	private void setButton(int which, String text, DialogListener listener) {
		buttonTexts[which] = text;
		buttonListeners[which] = listener;
	}

	/** 按当前的标题、内容和按钮建立对话框 */
	public final void prepare() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
		if (items != null)
			builder.setAdapter(new SimpleAdapter(context, items, android.R.layout.simple_list_item_2,
					new String[] { "itemLeft", "itemRight" },
					new int[] { android.R.id.text1, android.R.id.text2 }), null);
		else if (message != null && message.length() > 0)
			builder.setMessage(message);
		if (view != null)
			builder.setView(view);
		if (buttonTexts[0] != null)
			builder.setPositiveButton(buttonTexts[0], new ButtonClick(0));
		if (buttonTexts[1] != null)
			builder.setNegativeButton(buttonTexts[1], new ButtonClick(1));
		if (buttonTexts[2] != null)
			builder.setNeutralButton(buttonTexts[2], new ButtonClick(2));
		dialog = builder.create();
	}

	public final void show() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		prepare();
		dialog.show();
	}

	public final void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}

	private final class ButtonClick implements DialogInterface.OnClickListener {
		private final int which;

		ButtonClick(int which) {
			this.which = which;
		}

		@Override
		public void onClick(DialogInterface d, int button) {
			if (buttonListeners[which] != null)
				buttonListeners[which].onClick(MessageDialog.this);
		}
	}
}
