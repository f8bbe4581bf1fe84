// Stand-in for AppLovin MAX (com.applovin.mediation): no ad network is reached; a loaded ad is a plain placeholder.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
    String getNetworkName();
    double getRevenue();
    String getCreativeId();
    String getDspId();
    String getDspName();
}
