/*
 * Decrements the page's ad-config last-show time through adsRepository, then logs.
 */
package net.lorrefen.freenovel.ads.manager

import log.AdLog

internal fun MixAdManager.decrementAdConfigLastShowTime(page: String) {
    adsRepository.decrementAdConfigLastShowTime(page)
    AdLog.d("ads")
}
