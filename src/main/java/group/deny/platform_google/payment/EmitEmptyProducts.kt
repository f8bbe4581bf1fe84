/*
 * Sends an empty product list, so the subscriber still receives a value.
 */
package group.deny.platform_google.payment

import app.product.ProductInfo
import emitter.ValueEmitter

internal fun emitEmptyProducts(ob: ValueEmitter<List<ProductInfo>>) {
    ob.onNext(listOf())
}
