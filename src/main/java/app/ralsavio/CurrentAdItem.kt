package app.ralsavio

import com.facebook.appevents.cloudbridge.c_2

/**
 * adEvent may be null; toString prints platform by name rather than its number.
 */
data class CurrentAdItem(
  val page: String,
  val adId: String,
  val platform: Int,
  val adEvent: AdEvent?
) {
  // platform 以名称形式输出
  override fun toString(): String =
    "CurrentAdItem(page=$page, adId=$adId, platform=${c_2.u(platform)}, adEvent=$adEvent)"
}
