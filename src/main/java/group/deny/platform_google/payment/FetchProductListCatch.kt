package group.deny.platform_google.payment

import scheduling.ProductEmitter

/**
 * Failure is reported downstream as an empty product list, not as an error.
 */
internal fun reportProductListError(
  e: Throwable,
  ob: ProductEmitter
) {
  e.printStackTrace()
  ob.onNext(emptyList())
}
