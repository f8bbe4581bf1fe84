package com.elritix.data

import domain.PremiumLog
import com.elritix.data.network.model.PremiumModel

/**
 * Converts each row with the shared premium log conversion, preserving order.
 */
internal object OldPremiumLogListMapper : Function1<List<PremiumModel>, List<PremiumLog>> {
    override fun invoke(list: List<PremiumModel>): List<PremiumLog> =
        list.map { com.facebook.appevents.i_2.i0(it) }
}
