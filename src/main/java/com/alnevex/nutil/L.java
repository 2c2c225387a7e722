/*
 * Static logging front end in which each level offers short overloads that fill in the default tag
 * and a null throwable, and all of them funnel into one three-argument method per level. Nothing
 * is logged when isDebug is false. Otherwise a set customLogger receives the tag and message only,
 * and the throwable reaches android.util.Log only when no custom logger is set.
 */
package com.alnevex.nutil;

import android.util.Log;

public class L {

    private static String TAG = "GciTag";
    /**
     * Checked on every call, so clearing it silences all levels, the custom logger included.
     */
    public static boolean isDebug = true;

    /**
     * 自定义日志
     */
    public static CustomLogger customLogger = null;

    public static interface CustomLogger {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);
    }

    public static void d(String msg) {
        d(TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        if (!isDebug) {
            return;
        }
        // The custom logger's interface has no throwable parameter, so any t passed in is dropped
        // here.
        if (customLogger != null) {
            customLogger.d(tag, msg);
            return;
        }
        if (t == null) {
            Log.d(tag, msg);
        } else {
            Log.d(tag, msg, t);
        }
    }

    public static void e(String msg) {
        e(TAG, msg, null);
    }

    /**
     * Logs an empty message under the default tag with the throwable attached.
     */
    public static void e(Throwable t) {
        e(TAG, "", t);
    }

    public static void e(String tag, Throwable t) {
        // The caller's tag argument is passed as the message, under the default tag; e.g. e("Net",
        // ex) logs message "Net" with tag GciTag.
        e(TAG, tag, t);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (!isDebug) {
            return;
        }
        if (customLogger != null) {
            customLogger.e(tag, msg);
            return;
        }
        if (t == null) {
            Log.e(tag, msg);
        } else {
            Log.e(tag, msg, t);
        }
    }

    public static void i(String msg) {
        i(TAG, msg, null);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        if (!isDebug) {
            return;
        }
        if (customLogger != null) {
            customLogger.i(tag, msg);
            return;
        }
        if (t == null) {
            Log.i(tag, msg);
        } else {
            Log.i(tag, msg, t);
        }
    }

    public static void w(String msg) {
        w(TAG, msg, null);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        if (!isDebug) {
            return;
        }
        if (customLogger != null) {
            customLogger.w(tag, msg);
            return;
        }
        if (t == null) {
            Log.w(tag, msg);
        } else {
            Log.w(tag, msg, t);
        }
    }
}
