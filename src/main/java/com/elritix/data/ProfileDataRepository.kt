package com.elritix.data

import nb.EntityMapper
import pc.RxSingle
import qb.MessageResult

/**
 * Only wraps the language call and maps its reply to a MessageResult.
 */
class ProfileDataRepository(@JvmField val networkProvider: DataContainer) {
    fun setUserLang(lang: String): RxSingle<MessageResult> =
        networkProvider.apiProvider.retrofit.userApiService()
            .setUserLang(lang)
            .map(EntityMapper::messageResult)
            .toRxSingle()
}
