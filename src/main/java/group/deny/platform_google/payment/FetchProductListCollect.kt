package group.deny.platform_google.payment

import product.SkuDetails
import scheduling.ProductEmitter

/**
 * Forwards the fetched list to the emitter unchanged, even when empty.
 */
internal fun emitProductList(
  list: List<SkuDetails>,
  ob: ProductEmitter,
) {
  ob.onNext(list)
}
