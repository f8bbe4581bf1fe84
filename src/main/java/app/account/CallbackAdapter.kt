/*
 * Wraps one target object behind several callback interfaces, so a single class can act as a value
 * consumer, a value mapper, an open-chat API call, a two-float callback and an item-click
 * listener. Each entry point casts `target` to the class it expects, so the `type` given at
 * construction must match the interface the caller invokes; a mismatch fails with a cast exception
 * only when the call happens. The mapping path checks the result's class per type, while the API
 * call path builds an HTTP GET from the target service's client.
 */
package app.account

import app.auth.AccessToken
import app.decoration2.OnItemClickListener2
import app.dispatch.DispatchFunction
import app.func.ValueConsumer
import app.func.ValueMapper
import app.info.NdlInfo
import app.model.MessageInfo
import app.model.StoreRecommendBanner
import app.model.UserProfile
import app.network.ApiResponse
import app.openchat.OpenChatApiCall
import app.openchat.OpenChatService
import app.repository.AuthCallback
import app.repository.ModelMapper2
import app.talkapi.TalkApiClient
import app.uri.UriUtils
import java.util.Collections
import net.lorrefen.freenovel.app.home.epoxy_models.ChannelBannerItem
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerItem

// Shared adapter: `type` selects which wrapped callback the target is.
class CallbackAdapter(val target: Any?, val type: Int) :
    ValueConsumer<Any>,
    ValueMapper<Any, Any>,
    OpenChatApiCall,
    com.vungle.ads.internal.ui.view.b_2,
    OnItemClickListener2 {
    /**
     * Ignores `type`: the target is always cast to the same class here, so only adapters built
     * around that class may receive this call.
     */
    override fun a(p0: Float, p1: Float) {
        com.vungle.ads.internal.ui.view.m_2.a(target as com.vungle.ads.internal.ui.view.m_2, p0, p1)
    }

    /**
     * Types 0 to 4 all go to SettingsCallback, which then branches on its own index; type 12 goes
     * to DispatchFunction, and every other value falls through to the AuthCallback cast.
     */
    override fun accept(p1: Any?) {
        when (type) {
            0 -> (target as SettingsCallback).invoke(p1)
            12 -> (target as DispatchFunction).invoke(p1)
            1 -> (target as SettingsCallback).invoke(p1)
            2 -> (target as SettingsCallback).invoke(p1)
            3 -> (target as SettingsCallback).invoke(p1)
            4 -> (target as SettingsCallback).invoke(p1)
            else -> (target as AuthCallback).invoke(p1)
        }
    }

    /**
     * Casting per type makes a wrong mapper output fail here rather than later; for example type
     * 15 must yield NdlInfo. Unlisted types still run the mapper but discard its value and return
     * true.
     */
    override fun apply(p0: Any): Any? {
        return when (type) {
            10, 11 -> (target as com.moloco.sdk.internal.publisher.d_2).invoke(p0) as List<*>
            14, 13 -> (target as ModelMapper2).invoke(p0) as List<*>
            15 -> (target as ModelMapper2).invoke(p0) as NdlInfo
            23, 19, 26 -> (target as ModelMapper2).invoke(p0) as MessageInfo
            27 -> (target as ModelMapper2).invoke(p0) as UserProfile
            else -> {
                (target as ModelMapper2).invoke(p0)
                true
            }
        }
    }

    /**
     * The access token only feeds the request headers; the URI joins the client's base URI with
     * openchat/v1 and terms/agreement, and no query parameters are sent.
     */
    override fun call(request: AccessToken): ApiResponse {
        val client = (target as OpenChatService).client
        val uri = UriUtils.buildUri(client.apiBaseUri, "openchat/v1", "terms/agreement")

        return client.httpClient.get(
            uri,
            TalkApiClient.buildHeaders(request),
            Collections.EMPTY_MAP,
            TalkApiClient.agreementParser
        )
    }

    /**
     * Type 8 passes the clicked banner as given; other types assume a looping pager and take the
     * banner at the reduced position.
     */
    override fun onActOperation(p0: Int, p1: Any?) {
        when (type) {
            8 -> {
                // Nothing happens if p1 is not a StoreRecommendBanner or if the item has no
                // listener.
                if (p1 is StoreRecommendBanner) {
                    (target as ChannelBannerItem).let { it.listener?.invoke(it, p1) }
                }
            }
            else -> {
                val item = target as HomeBannerItem
                if (p1 is StoreRecommendBanner) {
                    // Map the looping pager position back onto the real banner list
                    var currentPosition = if (item.banners.isEmpty()) 0 else p0 % item.banners.size
                    // With 3 banners and pager position 7, 7 % 3 gives index 1, so the listener
                    // receives the item and its second banner; p1 itself only gates the call by
                    // its class.
                    item.listener?.invoke(item, item.banners[currentPosition])
                }
            }
        }
    }
}
