package xxt.com.cn.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * 检查本地网络是否可用；在界面上创建时截下该界面，作为分享的图片
 */
public class NetworkChecker {
	private final Context context;

	public NetworkChecker(Context context) {
		this.context = context;
		View screen = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
		if (screen != null && screen.getWidth() > 0 && screen.getHeight() > 0) {
			Bitmap image = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(image));
			xxt.com.cn.common.NetworkChecker.sharedImage = image;
		}
	}

	public final boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
