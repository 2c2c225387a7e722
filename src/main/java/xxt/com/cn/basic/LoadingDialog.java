package xxt.com.cn.basic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 加载提示：带标题的进度框（取消时执行给定的动作），或一条短消息
 */
public class LoadingDialog {
	private final Context context;
	private ProgressDialog progress;

	public LoadingDialog(Context context) {
		this.context = context;
	}

	/** 短消息 */
	public final void show(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** 带标题的短消息 */
	public final void show(String title, String message) {
		Toast.makeText(context, title + "：" + message, Toast.LENGTH_SHORT).show();
	}

	/** 进度框；用户取消时执行 cancelAction */
	public final void show(String title, String message, final Runnable cancelAction) {
		dismiss();
		progress = new ProgressDialog(context);
		progress.setTitle(title);
		progress.setMessage(message);
		progress.setCancelable(true);
		if (cancelAction != null)
			progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancelAction.run();
				}
			});
		progress.show();
	}

	public final void setMessage(String message) {
		if (progress != null)
			progress.setMessage(message);
	}

	public final void dismiss() {
		if (progress != null && progress.isShowing())
			progress.dismiss();
		progress = null;
	}
}
