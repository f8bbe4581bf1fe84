/*
 * Returns the map's deeplink entry, or an empty string when that key is absent.
 */
package com.elritix.data.network

import kotlin.jvm.functions.Function1

object RemoteProviderGetDeeplinkByCampaignId : Function1<Map<String, String>, String> {
    override fun invoke(map: Map<String, String>): String {
        return map["deeplink"] ?: ""
    }
}
