/*
 * Factory in which the type code selects what invoke returns: new EpoxyVisibilityTracker,
 * WelfareManager or Rect instances, one of the ptvs objects, a configured network client, a reset
 * of AppConfig.store that returns Unit, or an h_2 instance. Codes outside 0 to 13 return a new
 * empty LinkedHashMap.
 */
package app.reader.end

import android.graphics.Rect
import app.config.AppConfig
import app.objects.ptvs0
import app.objects.ptvs1
import app.objects.ptvs2
import app.objects.ptvs3
import app.objects.ptvs4
import app.welfare.WelfareManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.x_2
import com.evbetor.network.core.NetworkLogLevel
import com.squareup.moshi.z
import functions.Function0
import messaging.MessengerRef
import network.NetworkClient
import network.adapter.RxCallAdapterFactory
import network.converter.JsonConverterFactory
import network.setup.NetworkCallbacks
import scheduling.IoScheduler

internal class EndComponentFactory(val type: Int) : Function0<Any> {

    /**
     * The MessengerRef argument is ignored, and this constructor only fixes the type at 9, the
     * network client.
     */
    constructor(marker: MessengerRef) : this(9)

    override fun invoke(): Any {
        when (type) {
            0 -> {
                return EpoxyVisibilityTracker()
            }

            1 -> {
                return EpoxyVisibilityTracker()
            }

            2 -> {
                return WelfareManager()
            }

            3 -> {
                return ptvs2
            }

            4 -> {
                return ptvs4
            }

            5 -> {
                return ptvs3
            }

            6 -> {
                return ptvs1
            }

            7 -> {
                return ptvs0
            }

            8 -> {
                return EpoxyVisibilityTracker()
            }

            9 -> {
                // The client gets JSON conversion, Rx call adapters on the IO scheduler and NONE
                // logging, and it is rooted at the API base address.
                val builder = NetworkClient.Builder()
                builder.paramsProvider = NetworkCallbacks(2)
                builder.converterFactories.add(JsonConverterFactory(z(x_2(1))))
                // A missing IoScheduler instance fails at once with a NullPointerException naming
                // the scheduler, before any client is built.
                val scheduler = IoScheduler.instance
                    ?: throw NullPointerException("scheduler == null")
                builder.callAdapterFactories.add(RxCallAdapterFactory(scheduler, 0))
                builder.setLogLevel(NetworkLogLevel.NONE, NetworkCallbacks(3))
                return builder.build("https://api.app.example/")
            }

            10 -> {
                return Rect()
            }

            11 -> {
                return Rect()
            }

            12 -> {
                // Unit is returned so that this side-effect-only case still fits the Any result
                // type.
                AppConfig.store.reset()
                return Unit
            }

            13 -> {
                return io.ktor.utils.io.h_2(false)
            }
        }
        // Any type not matched above, such as -1 or 14, ends here.
        return LinkedHashMap<Any, Any>()
    }
}
