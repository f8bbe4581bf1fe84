package com.tiktok.appevents;

import io.reactivex.internal.operators.single.n_2;

/**
 * Stand-in for a TikTok Business SDK internal (short name; the SDK is not served): the app-events
 * holder that tiktok.TikTokConfig reads. Nothing starts the SDK here, so it holds nothing.
 */
public final class a_2 {
    public static n_2 a;

    private a_2() {
    }
}
