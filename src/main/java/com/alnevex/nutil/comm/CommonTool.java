package com.alnevex.nutil.comm;

import android.os.Environment;

import com.google.gson.Gson;

/**
 * 功能描述：通用工具。gson 由 Application 设置后共用
 */
public class CommonTool {
    public static Gson gson = new Gson();

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 只含空白字符也算空
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
