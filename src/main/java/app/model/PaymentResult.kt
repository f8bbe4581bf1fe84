/*
 * Holds a payment outcome with its popup data, plus one mutable extra string.
 */
package app.model

data class PaymentResult(
    val code: Int,
    val message: String,
    val data: DialogRecommend,
    val purchaseToken: String,
    val skuId: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var extraData: String = ""
}
