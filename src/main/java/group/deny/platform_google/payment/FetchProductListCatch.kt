/*
 * Reports a failed product fetch by logging it and emitting an empty list instead of an error.
 */
package group.deny.platform_google.payment

import io.reactivex.ObservableEmitter

internal fun reportProductListError(
  e: Throwable,
  ob: ObservableEmitter<List<app.product.ProductInfo>>
) {
  e.printStackTrace()
  ob.onNext(emptyList())
}
