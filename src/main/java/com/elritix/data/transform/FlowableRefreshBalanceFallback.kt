/*
 * Ignores the BalanceModel and returns the held value, so FlowableRefreshBalanceAction's map
 * re-emits its input.
 */
package com.elritix.data.transform

import com.elritix.data.network.model.BalanceModel

internal class FlowableRefreshBalanceFallback(private val value: Any) : (BalanceModel) -> Any {
    override fun invoke(it: BalanceModel): Any {
        return value
    }
}
