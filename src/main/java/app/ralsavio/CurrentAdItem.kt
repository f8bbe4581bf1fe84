/*
 * Identifies the ad in use for a page and platform; adEvent is nullable, so the event may be
 * missing.
 */
package app.ralsavio


data class CurrentAdItem(
  val page: String,
  val adId: String,
  val platform: Int,
  val adEvent: AdEvent?
) {
  // platform 以名称形式输出
  override fun toString(): String =
    "CurrentAdItem(page=$page, adId=$adId, platform=AdNetwork(value=$platform), adEvent=$adEvent)"
}
