/*
 * Passes a fetched product list unchanged to the RxJava emitter's subscriber.
 */
package group.deny.platform_google.payment

import app.product.ProductInfo as SkuDetails
import io.reactivex.ObservableEmitter

internal fun emitProductList(
  list: List<SkuDetails>,
  ob: ObservableEmitter<List<SkuDetails>>,
) {
  ob.onNext(list)
}
