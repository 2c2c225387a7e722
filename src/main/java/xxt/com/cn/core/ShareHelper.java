package xxt.com.cn.core;

import android.content.Context;

import xxt.com.cn.R;

/**
 * 分享到微博时标明的来源（应用的 source）
 */
public class ShareHelper {
	private final Context context;

	public ShareHelper(Context context) {
		this.context = context;
	}

	public final String getSource() {
		return context.getString(R.string.weibo_source);
	}
}
