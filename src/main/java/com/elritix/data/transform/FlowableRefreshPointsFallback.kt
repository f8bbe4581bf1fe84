/*
 * Ignores the UserVipOwnerModel and returns the held value, so FlowableRefreshPointsAction's map
 * re-emits its input.
 */
package com.elritix.data.transform

import com.elritix.data.network.model.UserVipOwnerModel

internal class FlowableRefreshPointsFallback(private val value: Any) : (UserVipOwnerModel) -> Any {
    override fun invoke(it: UserVipOwnerModel): Any {
        return value
    }
}
