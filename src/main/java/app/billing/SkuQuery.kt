/*
 * Pairs a SKU id with its SkuType as one value with data-class equality.
 */
package app.billing

import group.deny.platform_api.payment.SkuType

data class SkuQuery(val skuId: String, val type: SkuType)
