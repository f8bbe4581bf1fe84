/*
 * Snapshot of an ad's loading progress for one page and ad type; level defaults to 10, with Java
 * overloads omitting it.
 */
package app.ralsavio

import group.mix.ad.domain.LoadingState

data class AdLoadState @JvmOverloads constructor(
  val page: String,
  val adType: String,
  val network: Int,
  val state: LoadingState,
  val level: Int = 10
) {
  // network 与 level 以名称形式输出
  override fun toString(): String =
    "AdLoadState(page=$page, adType=$adType, network=AdNetwork(value=$network), state=$state, level=PoolLevel(value=$level))"
}
