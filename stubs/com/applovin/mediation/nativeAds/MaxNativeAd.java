// Stand-in for AppLovin MAX's loaded native ad: holds nothing; clicks on it do nothing
// (MaxNativeAdView.b).
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
