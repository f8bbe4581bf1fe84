// Stand-in for AppLovin MAX full-screen ads: loadAd() readies a placeholder and reports onAdLoaded on the
// main thread; showAd() reports displayed, revenue paid, (for rewarded ads) the reward, then hidden,
// as a placeholder that closes at once. Showing an ad that is not ready reports onAdDisplayFailed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public abstract class MaxFullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    MaxFullscreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public boolean isReady() { return loaded != null; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = new PlaceholderAd(adUnitId);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public void showAd() { showAd((Activity) null); }

    public void showAd(Activity activity) {
        MaxAd ad = loaded;
        if (ad == null) {
            if (listener != null) listener.onAdDisplayFailed(new PlaceholderAd(adUnitId), new MaxError(-24, "ad not ready"));
            return;
        }
        loaded = null;
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        onShown(ad, listener);
        if (listener != null) listener.onAdHidden(ad);
    }

    void onShown(MaxAd ad, MaxAdListener listener) {}

    public void destroy() { loaded = null; listener = null; revenueListener = null; }
}
