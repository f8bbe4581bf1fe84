/*
 * Holds one native ad handed off to a page, identified by key.
 */
package ads

import app.ralsavio.CachedNativeAd

data class HandoffItem(
    val key: String,
    val ad: CachedNativeAd,
    val page: String,
    val sourceAdType: String
)
