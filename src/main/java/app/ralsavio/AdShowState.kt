/*
 * Pairs a page and ad type with the ad's current display state.
 */
package app.ralsavio

import group.mix.ad.domain.AdState

data class AdShowState(
  val page: String,
  val adType: String,
  val state: AdState
)
