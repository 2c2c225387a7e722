// Replacement for desugar's runtime class ThrowableExtension, which Android's build tools add to an
// app and which no registry serves. The calls left in the code only print a stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
