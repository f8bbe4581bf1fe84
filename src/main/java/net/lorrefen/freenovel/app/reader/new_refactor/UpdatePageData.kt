/*
 * Bundles a reader item, a countdown time, a position and a type.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

data class UpdatePageData(
    val adItemData: ReaderItem?, val stayCountDownTime: Int, val position: Int, val type: Int
)
