/*
 * Wraps the token from a share-token model in a domain ShareTokenInfo; no other field of the model
 * is carried over.
 */
package com.elritix.data

import domain.ShareTokenInfo
import com.elritix.data.network.model.ShareTokenInfoModel

internal object SystemDataRepositoryGetShareTokenInfo1 : (ShareTokenInfoModel) -> ShareTokenInfo {
    override operator fun invoke(it: ShareTokenInfoModel): ShareTokenInfo {
        return ShareTokenInfo(it.token)
    }
}
