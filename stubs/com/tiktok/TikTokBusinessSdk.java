package com.tiktok;

/**
 * Stand-in for the TikTok Business SDK (com.tiktok), which is not served here. The app uses only
 * its log levels (messages at INFO and above are logged).
 */
public final class TikTokBusinessSdk {
    private TikTokBusinessSdk() {
    }

    public enum LogLevel {
        NONE,
        INFO
    }
}
