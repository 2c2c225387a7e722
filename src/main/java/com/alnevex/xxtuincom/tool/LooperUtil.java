/*
 * Thread assertions that compare the calling thread's Looper with the main Looper and throw
 * IllegalStateException when they do not match.
 */
package com.alnevex.xxtuincom.tool;

import android.os.Looper;
import android.support.annotation.Nullable;

public final class LooperUtil {

    private LooperUtil() {}


    public static void assertMainThread() {
        checkState(Looper.myLooper() == Looper.getMainLooper(), "Must be called on the main thread.");
    }

    private static void checkState(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void assertWorkThread() {
        // A worker thread without a Looper gets null from myLooper(), which differs from the main
        // Looper, so the check passes.
        checkState(Looper.myLooper() != Looper.getMainLooper(), "Must be called on the work thread.");
    }
}
