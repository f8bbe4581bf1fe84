/*
 * Immutable record of one ad event: slot, page, mediation, source, price, currency, time and
 * precision, attached to cached ads.
 */
package app.ralsavio

data class AdEvent(
  val adUuid: String,
  val page: String,
  val adId: String,
  val adType: String,
  val adPageType: String,
  val resultCode: String,
  val mediation: String,
  val message: String,
  val price: Double,
  val source: String,
  val sourceId: String,
  val adTime: Long,
  val currency: String,
  val precisionType: Int,
)
