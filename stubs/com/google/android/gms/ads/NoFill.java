// Stand-in for Google Mobile Ads (not served): no AdMob ad ever fills here (the app's ads come through the
// AppLovin MAX stand-in), so each load reports "no fill" (code 3) on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {}

    public static void report(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }
}
