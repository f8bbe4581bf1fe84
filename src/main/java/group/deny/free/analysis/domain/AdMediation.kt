/*
 * Lists the ad mediation choices, each paired with its lowercase string value.
 */
package group.deny.free.analysis.domain

enum class AdMediation(val value: String) {
  ADMOB("admob"),
  MAX("max")
}
