/*
 * Exposes an act operation as a banner item whose title is the act's image.
 */
package net.lorrefen.freenovel.app.library

import app.decoration2.BannerItem
import app.model.ActOperation

class LibraryActItem(
    val act: ActOperation,
    val type: Int
) : BannerItem {
    override fun getTitle() = act.image
    override fun getItem() = act
}
