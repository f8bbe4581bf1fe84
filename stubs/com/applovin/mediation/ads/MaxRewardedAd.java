// Stand-in for AppLovin MAX's rewarded ad: one object per ad unit id; after the placeholder is shown it
// reports onUserRewarded (1 "coin") before onAdHidden (see MaxFullscreenAd).
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) { super(adUnitId); }

    public static synchronized MaxRewardedAd getInstance(String adUnitId) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) { ad = new MaxRewardedAd(adUnitId); instances.put(adUnitId, ad); }
        return ad;
    }

    @Override
    void onShown(MaxAd ad, MaxAdListener listener) {
        if (listener instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward("coin", 1));
    }
}
