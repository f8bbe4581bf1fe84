// Stand-in for AppLovin MAX: a rewarded ad's events, with the reward event.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
