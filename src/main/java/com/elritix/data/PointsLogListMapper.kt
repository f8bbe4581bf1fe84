package com.elritix.data

import domain.PremiumLog
import com.elritix.data.network.model.PremiumModel

/**
 * Uses the same row conversion as the premium log mappers, preserving order.
 */
internal object PointsLogListMapper : Function1<List<PremiumModel>, List<PremiumLog>> {
    override fun invoke(list: List<PremiumModel>): List<PremiumLog> =
        list.map { com.facebook.appevents.i_2.i0(it) }
}
