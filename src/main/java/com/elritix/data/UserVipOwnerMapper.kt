package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import androidx.credentials.t_2
import qb.UserVipOwner

/**
 * Lets t_2.toUserVipOwner be passed where a plain function value is expected.
 */
private object UserVipOwnerMapper : (UserVipOwnerModel) -> UserVipOwner {
    override fun invoke(it: UserVipOwnerModel) = t_2.toUserVipOwner(it)
}
