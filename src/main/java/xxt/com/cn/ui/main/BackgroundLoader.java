package xxt.com.cn.ui.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 自定义背景图：保存在程序文件夹的 background.png
 */
public class BackgroundLoader {
	/** 本次启动是否读到了背景图 */
	public static boolean hasBackground = false;

	private final File file;

	public BackgroundLoader(Context context) {
		file = new File(context.getFilesDir(), "background.png");
	}

	/** 没有背景图时为 null */
	public final Bitmap loadBackground() {
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public final void saveBackground(byte[] image) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		out.write(image);
		out.close();
	}
}
