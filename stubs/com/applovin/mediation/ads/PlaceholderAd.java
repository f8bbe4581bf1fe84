// Stand-in for AppLovin MAX: the placeholder ad that every stand-in load yields (no network, no revenue).
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import java.util.UUID;

public final class PlaceholderAd implements MaxAd {
    private final String adUnitId;
    private final String creativeId = UUID.randomUUID().toString();

    public PlaceholderAd(String adUnitId) { this.adUnitId = adUnitId; }

    @Override public String getAdUnitId() { return adUnitId; }
    @Override public String getNetworkName() { return "placeholder"; }
    @Override public double getRevenue() { return 0.0; }
    @Override public String getCreativeId() { return creativeId; }
    @Override public String getDspId() { return null; }
    @Override public String getDspName() { return null; }
}
