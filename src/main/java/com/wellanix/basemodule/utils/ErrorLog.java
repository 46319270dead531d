package com.wellanix.basemodule.utils;

/**
 * Global uncaught-exception hook.
 */
public class ErrorLog {
    /** The handler that was in place when this class was loaded. */
    private static final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    /** Receives uncaught exceptions. */
    public interface ExeceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    /** Puts the original default handler back. */
    public static void uninstall() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }
}
