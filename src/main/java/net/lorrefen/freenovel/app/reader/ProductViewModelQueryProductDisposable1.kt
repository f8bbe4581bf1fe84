/*
 * Callback that pushes each PurchaseProduct it receives into the view model's product stream
 * through onNext.
 */
package net.lorrefen.freenovel.app.reader

import model.PurchaseProduct

class ProductViewModelQueryProductDisposable1(val ProductViewModel: ProductViewModel): Function1<PurchaseProduct, kotlin.Unit> {

    override fun invoke(product: PurchaseProduct) {
        ProductViewModel.product.onNext(product)
    }
}
