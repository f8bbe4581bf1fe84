/*
 * Names the kinds of store product, each with a fixed integer code.
 */
package group.deny.platform_api.payment

enum class SkuType(val value: Int) {
  CONSUMABLE(0),
  NONCONSUMABLE(1),
  SUBSCRIPTION(2),
}
