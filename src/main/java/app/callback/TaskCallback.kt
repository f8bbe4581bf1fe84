/*
 * Combines several callback interfaces in one class whose behaviour is chosen by the integer type
 * fixed at construction. Both secondary constructors drop their arguments, and the one taking
 * playback event data always yields type 4. subscribe and apply type 21 build the same timestamp
 * and signature pair. apply otherwise wraps a Throwable in an error Resource, and create picks a
 * component factory from a fresh TransportRegistrar.
 */
package app.callback

import androidx.appcompat.widget.t_2
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.firebase.components.ComponentContainer
import com.google.firebase.datatransport.TransportRegistrar
import com.vungle.ads.internal.util.m_2
import com.vungle.ads.internal.util.n_2
import app.account.DrawableProvider
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import io.reactivex.functions.Action
import repository.ErrorParser
import group.deny.free.config.CommonConfig
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import scheduling.AssociateToCollector
import scheduling.SuccessCallback
import app.func.ValueConsumer
import app.func.ValueMapper
import tk.ApiError
import tk.Resource
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import kotlin.Pair

class TaskCallback(@JvmField val type: Int) : wb.InstanceFactory, ValueMapper<Any, Any>, AssociateToCollector,
    ExtractorsFactory, re.ListenerInvocation, m_2, ValueConsumer<Any> {

    constructor(
        eventInfo: EventTime,
        loadInfo: LoadEventInfo,
        mediaInfo: MediaLoadData,
        error: IOException,
        canceled: Boolean
    ) : this(4)

    constructor(action: Action, type: Int) : this(type)

    override fun subscribe(y_: SuccessCallback) {
        val defaultValue = DrawableProvider.DEFAULT_VALUE
        // The same millisecond value goes into the pair and into the signed string, so the
        // receiver gets exactly the timestamp that was hashed. At 1000, for example, the input is
        // signKey, then the salt text, then 1000.
        val timestamp = System.currentTimeMillis()
        // Signature over the config key, the salt and the timestamp.
        y_.onSuccess(Pair(timestamp, androidx.credentials.t_2.md5Hex(CommonConfig.signKey + "YOUR_SIGN_SALT" + timestamp)))
    }

    @Throws(IOException::class)
    override fun a(stream: InputStream?): ObjectInputStream = n_2.a(stream)

    override operator fun invoke(p1: Any?) {
        // Only type 4 updates the listener; the other types do nothing.
        when (type) {
            // The argument must be a TrackingListener here, or the cast throws ClassCastException.
            4 -> (p1 as TrackingListener).status = 1
        }
    }

    override fun accept(p1: Any?) {
        // Accepted values need no further handling.
    }

    override fun apply(p1: Any?): Any? {
        // The cast runs before the type check, so every type, including 21, throws when the
        // argument is not a Throwable.
        val throwable = p1 as Throwable
        return when (type) {
            // Code and description both come from ErrorParser reading the same throwable, and type
            // 19 and the fallback build the identical Resource.
            18 -> Resource<Any>(
                ApiError(
                    ErrorParser.code(throwable, "it", throwable),
                    ErrorParser.desc("desc", throwable)
                )
            )
            19 -> Resource<Any>(
                ApiError(
                    ErrorParser.code(throwable, "it", throwable),
                    ErrorParser.desc("desc", throwable)
                )
            )
            21 -> {
                val defaultValue = DrawableProvider.DEFAULT_VALUE
                val timestamp = System.currentTimeMillis()
                Pair(timestamp, androidx.credentials.t_2.md5Hex(CommonConfig.signKey + "YOUR_SIGN_SALT" + timestamp))
            }
            else -> Resource<Any>(
                ApiError(
                    ErrorParser.code(throwable, "it", throwable),
                    ErrorParser.desc("desc", throwable)
                )
            )
        }
    }

    override fun createExtractors(): Array<Extractor> {
        // Each call returns a new one-element array holding a fresh PsExtractor.
        return arrayOf<Extractor>(PsExtractor())
    }

    override fun create(container: t_2?): Any? {
        return when (type) {
            // Types 23 and 24 pick their own registrar entry; every other type falls back to the
            // third one (the registrar's component factories, in the order it lists them).
            23 -> TransportRegistrar().components[0].factory.create(container as ComponentContainer)
            // The container must be a ComponentContainer, or the cast throws.
            24 -> TransportRegistrar().components[1].factory.create(container as ComponentContainer)
            else -> TransportRegistrar().components[2].factory.create(container as ComponentContainer)
        }
    }
}
