// Stand-in for AppLovin MAX: the paid (impression revenue) event.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
