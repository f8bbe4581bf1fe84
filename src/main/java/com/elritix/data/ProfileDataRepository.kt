/*
 * Sends the user's chosen language to the server through BookApi and maps the reply into a
 * MessageResult single.
 */
package com.elritix.data

import lj.BookApi
import mapper.EntityMapper
import pc.RxSingle
import qb.MessageResult

class ProfileDataRepository(@JvmField val networkProvider: DataContainer) {
    fun setUserLang(lang: String): RxSingle<MessageResult> =
        networkProvider.apiClient.create(BookApi::class.java)
            .setUserLang(lang)
            .map(EntityMapper::toMessageResult)
}
