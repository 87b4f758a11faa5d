// Stand-in for the Android desugar runtime (ThrowableExtension), which no registry here serves; the JVM prints stack traces itself.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
