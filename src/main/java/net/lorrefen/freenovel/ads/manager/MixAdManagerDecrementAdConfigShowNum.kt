/*
 * Decrements the page's ad-config show count through adsRepository, then logs.
 */
package net.lorrefen.freenovel.ads.manager

import log.AdLog

internal fun MixAdManager.decrementAdConfigShowNum(page: String) {
    adsRepository.decrementAdConfigShowNum(page)
    AdLog.d("ads")
}
