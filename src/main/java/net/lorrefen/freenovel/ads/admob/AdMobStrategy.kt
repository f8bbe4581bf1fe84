package net.lorrefen.freenovel.ads.admob

/**
 * AdMob as an ad source; loads wait until initializeMobAds has marked it initialized.
 */
class AdMobStrategy {
    var isInitialized = false
}
