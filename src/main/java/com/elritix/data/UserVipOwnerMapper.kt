package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import nb.EntityMapper
import qb.UserVipOwner

/**
 * Lets EntityMapper.userVipOwner be passed where a plain function value is expected.
 */
private object UserVipOwnerMapper : (UserVipOwnerModel) -> UserVipOwner {
    override fun invoke(it: UserVipOwnerModel) = EntityMapper.userVipOwner(it)
}
