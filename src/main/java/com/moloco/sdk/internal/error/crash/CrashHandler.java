/*
 * Pairs a reporter with a mutable slot for an uncaught-exception handler, null until something
 * assigns it.
 */
package com.moloco.sdk.internal.error.crash;

import reporting.Reporter;

public final class CrashHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;
    public final Reporter reporter;

    public CrashHandler(Reporter reporter) {
        this.reporter = reporter;
    }
}
