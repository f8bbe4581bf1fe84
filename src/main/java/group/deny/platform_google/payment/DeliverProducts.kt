/*
 * Pushes an already fetched product list to the emitter's subscriber.
 */
package group.deny.platform_google.payment

import app.product.ProductInfo
import emitter.ValueEmitter

internal fun deliverProducts(ob: ValueEmitter<List<ProductInfo>>, products: List<ProductInfo>) {
    ob.onNext(products)
}
