/*
 * Pairs a discount label and flag with the chapter ids it covers.
 */
package app.model

class ChapterDiscount(
    val discountRelief: String,
    val chapterIds: IntArray,
    val discounted: Boolean
)
