// Stand-in for AppLovin MAX's native ad loader: loadAd() reports a placeholder ad (with no view) on the
// main thread; destroy(ad) forgets it.
package com.applovin.mediation.nativeAds;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.PlaceholderAd;
import java.util.ArrayList;
import java.util.List;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final List<MaxAd> ads = new ArrayList<>();

    public MaxNativeAdLoader(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAd ad = new PlaceholderAd(adUnitId);
            ads.add(ad);
            if (listener != null) listener.onNativeAdLoaded(null, ad);
        });
    }

    /** Fills the ad's assets into the view; a placeholder ad has none, so this answers whether the ad is one of this loader's. */
    public boolean render(MaxNativeAdView view, MaxAd ad) { return ads.contains(ad); }

    public void destroy(MaxAd ad) { ads.remove(ad); }

    public void destroy() { ads.clear(); listener = null; revenueListener = null; }
}
