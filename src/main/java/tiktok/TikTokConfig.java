/*
 * Keeps process-wide SDK settings in static fields set once when the class loads, and offers a
 * stack check. The two AtomicBoolean flags start false and can be changed atomically from any
 * thread, while sessionId is a fresh random UUID for each load of the class.
 */
package tiktok;

import com.tiktok.TikTokBusinessSdk;

import io.reactivex.internal.operators.single.n_2;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TikTokConfig {
    public static final AtomicBoolean initialized;
    public static final String sdkVersion;
    public static final String endpointHost;
    public static final TikTokBusinessSdk.LogLevel logLevel;
    public static final AtomicBoolean enabled;
    public static final String sessionId;

    public static void verifyCaller() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The first three frames of the current stack are dropped before scanning, and the scan
        // stops at the first frame whose class name starts with com.tiktok.
        StackTraceElement[] elements = Arrays.copyOfRange(stackTrace, 3, stackTrace.length);
        n_2 appEvents = com.tiktok.appevents.a_2.a;
        if (elements == null || elements.length < 1) {
            return;
        }

        for (StackTraceElement element : elements) {
            if (element != null && element.getClassName().startsWith("com.tiktok")) {
                return;
            }
        }
    }

    static {
        new AtomicBoolean(false);
        initialized = new AtomicBoolean(false);
        sdkVersion = "v1.2";
        endpointHost = "analytics.us.tiktok.com";
        logLevel = TikTokBusinessSdk.LogLevel.INFO;
        enabled = new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        sessionId = UUID.randomUUID().toString();
    }
}
