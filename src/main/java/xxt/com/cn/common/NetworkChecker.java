package xxt.com.cn.common;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享的图片：放在 sharedImage 中，分享时存到存储卡上的 xxt/share.jpg
 */
public class NetworkChecker {
	public static Bitmap sharedImage;

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 把分享的图片存到存储卡，返回文件路径 */
	public static String getImagePath() throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "xxt");
		dir.mkdirs();
		File file = new File(dir, "share.jpg");
		FileOutputStream out = new FileOutputStream(file);
		sharedImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file.getPath();
	}

	public static Uri getImageUri() {
		try {
			return Uri.fromFile(new File(getImagePath()));
		} catch (IOException e) {
			return null;
		}
	}
}
