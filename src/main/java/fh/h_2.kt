/*
 * Retrofit calls get for each service method's return type. Completable and the four RxJava types
 * with an item get an Adapter, and any other type gets null, so Retrofit asks its other factories.
 * adapt wraps a blocking execute in one Maybe, then converts it to the declared type.
 */
package fh

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Retrofit call adapter for RxJava 2 return types: each subscription runs the call on the given
 * scheduler; a non-2xx answer ends in an HttpException, a 2xx one emits the converted body.
 */
class h_2(private val scheduler: Scheduler?) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        // Completable has no item type, so the body is read as Void and later dropped by
        // ignoreElement.
        if (raw == Completable::class.java) return Adapter(Void::class.java, raw, scheduler)
        if (raw != Single::class.java && raw != Observable::class.java && raw != Flowable::class.java && raw != Maybe::class.java) return null
        // A raw Single, Observable, Flowable or Maybe has no item type to convert to, so it is
        // rejected when the method is set up.
        if (returnType !is ParameterizedType) throw IllegalStateException("${raw.simpleName} return type must be parameterized")
        // For Single<Foo> this yields Foo. For a wildcard such as ? extends Foo it yields the
        // bound, and the body converter reads that type.
        return Adapter(getParameterUpperBound(0, returnType), raw, scheduler)
    }

    private class Adapter(private val type: Type, private val raw: Class<*>, private val scheduler: Scheduler?) : CallAdapter<Any, Any> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<Any>): Any {
            var maybe = Maybe.create<Any> { emitter ->
                val c = call.clone()
                emitter.setCancellable { c.cancel() }
                val response = c.execute()
                // A throw inside Maybe.create reaches the subscriber as onError.
                if (!response.isSuccessful) throw HttpException(response)
                val body = response.body()
                // An empty body, such as a 204, completes with no item. Through toSingle this
                // becomes a NoSuchElementException error.
                if (body != null) emitter.onSuccess(body) else emitter.onComplete()
            }
            // Without a scheduler, the call runs on the subscribing thread and blocks it.
            if (scheduler != null) maybe = maybe.subscribeOn(scheduler)
            return when (raw) {
                Completable::class.java -> maybe.ignoreElement()
                Single::class.java -> maybe.toSingle()
                Observable::class.java -> maybe.toObservable()
                Flowable::class.java -> maybe.toFlowable()
                else -> maybe
            }
        }
    }
}
