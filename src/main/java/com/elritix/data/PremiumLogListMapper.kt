/*
 * Converts each premium model into a PremiumDetail via t_2.toPremium, preserving input order.
 */
package com.elritix.data

import androidx.credentials.t_2
import app.model.PremiumDetail as PremiumLog
import com.elritix.data.network.model.PremiumModel

internal object PremiumLogListMapper : Function1<List<PremiumModel>, List<PremiumLog>> {
    override fun invoke(list: List<PremiumModel>): List<PremiumLog> =
        list.map { t_2.toPremium(it) }
}
