/*
 * The six ad formats the ad code tells apart.
 */
package group.mix.ad.domain

enum class AdType {
    BANNER,
    MREC,
    NATIVE,
    INTERSTITIAL,
    REWARDED,
    APP_OPEN,
}
