/*
 * The display states published for an ad, such as DISMISS when it closes.
 */
package group.mix.ad.domain

enum class AdState {
    NONE,
    SHOW,
    DISMISS,
    FAILED
}
