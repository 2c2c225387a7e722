package xxt.com.cn.ui;

import xxt.com.cn.R;

/**
 * 皮肤：PrefStore 中的 xxt.com.cn.ui.SkinType 从 1 开始编号
 */
public class SkinManager {
	public static final int[] themes = { R.style.SkinBlue, R.style.SkinGreen, R.style.SkinRed,
			R.style.SkinBlack, R.style.SkinLight };
	/** 当前皮肤编号 */
	public static int currentSkin = 5;
}
