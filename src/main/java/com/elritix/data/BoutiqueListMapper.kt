/*
 * Converts each SelectedModel into a BoutiqueListItem through o0, keeping list order and size;
 * empty input gives empty output.
 */
package com.elritix.data

import com.facebook.appevents.o0
import com.elritix.data.network.model.SelectedModel
import model.BoutiqueListItem

internal object BoutiqueListMapper :
    (List<SelectedModel>) -> List<BoutiqueListItem> {
    override fun invoke(
        p1: List<SelectedModel>
    ): List<BoutiqueListItem> = p1.map { it.o0() }
}
