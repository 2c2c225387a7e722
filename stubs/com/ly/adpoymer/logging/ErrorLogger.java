// Stand-in for the AdPoymer SDK's error logger (com.ly.adpoymer.logging.ErrorLogger); the SDK is a
// vendor library that can't be had here. It writes the error to the Android log.
package com.ly.adpoymer.logging;

import android.content.Context;
import android.util.Log;

public final class ErrorLogger {
    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static ErrorLogger getInstance(Context context) {
        return INSTANCE;
    }

    public void log(Exception e) {
        Log.e("AdPoymer", "ad error", e);
    }
}
