/*
 * Routes uncaught exceptions from every thread to one ExeceptionHandler, and can restore the
 * handler that was in place before.
 */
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

    /** Hands every uncaught exception to the handler instead of the default one. */
    public static void install(final ExeceptionHandler handler) {
        // A second install replaces the first; uninstall then restores original, not the earlier
        // wrapper.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handler.handlerException(thread, throwable);
            }
        });
    }

    /** Puts the original default handler back. */
    public static void uninstall() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }
}
