/*
 * Builds an AdsInfoWithPrivilege by copying the six ads-info fields into a new AdsInfo and passing
 * the privileges through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsInfoWithPrivilegeModel
import qb.AdsInfo
import qb.AdsInfoWithPrivilege

private object UserVipWithPrivilegeInfoMapper : (AdsInfoWithPrivilegeModel) -> AdsInfoWithPrivilege {
    override fun invoke(it: AdsInfoWithPrivilegeModel) = AdsInfoWithPrivilege(
        with(it.adsInfo) { AdsInfo(typeId, id, type, status, image, link) }, it.privileges
    )
}
