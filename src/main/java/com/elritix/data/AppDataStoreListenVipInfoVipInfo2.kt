/*
 * Records VIP status on the store. isVip is set true only when the info marks the user as VIP and
 * its expiry date is not blank.
 */
package com.elritix.data

import domain.VipInfo

internal class AppDataStoreListenVipInfoVipInfo2(private val appDataStore: AppDataStore) :
    (VipInfo) -> Unit {
    override operator fun invoke(vipInfo: VipInfo) {
        val isVip = vipInfo.isVip
        vipInfo.toString()
        System.out
        appDataStore.isVip = vipInfo.isVip && vipInfo.expireDate.isNotBlank()
    }
}
