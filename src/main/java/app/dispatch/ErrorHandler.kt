/*
 * Maps request failures to a ResolvedErrorException with a code and message. It also broadcasts
 * server error codes from 5003 to 5999 on one shared PublishSubject that subscribe listens to.
 * toResolvedError chooses the code by exception type, and for HTTP failures it parses the error
 * body with a Moshi instance built on first use.
 */
package app.dispatch

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import rxsupport.RxSupport

/**
 * 全局错误上报："需要被动上报"的错误统一由这里处理。
 * An instance is the error path of a request: it turns a failure into the same kind of source
 * failing with the [toResolvedError] form of the error (kind 0 a Completable, 1 a Single); kind 2
 * hands the failure to the handler given as target.
 */
open class ErrorHandler(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Leaves target null, which suits kinds 0 and 1, since neither reads target.
     */
    constructor(kind: Int) : this(null, kind)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Completable.error(toResolvedError(p1 as Throwable))
        2 -> (target as (Any?) -> Any?).invoke(p1)
        else -> Single.error<Any>(toResolvedError(p1 as Throwable))
    }

    companion object {

    @JvmField
    val errorSubject: PublishSubject<MessageModel> = PublishSubject.create()

    @JvmField
    val moshi: Lazy<Any?> = lazy(LazyProviderFactory(0))

    /** 订阅全局错误事件。 */
    @JvmStatic
    fun subscribe(callback: (Any?) -> Any?): LambdaObserver<*> {
        val subject = errorSubject
        // Builds the stream from the global subject with a 5-second argument passed to f. The
        // returned LambdaObserver is the handle a caller disposes to stop receiving errors.
        val source = RxSupport.combine(subject, subject).f(5L, TimeUnit.SECONDS)
        // Both layers use kind 0: DispatchingConsumer forwards each MessageModel to the wrapper,
        // which delivers it to the callback as a MessageInfo.
        val consumer = DispatchingConsumer(CallbackWrapper(callback, 0), 0)
        return io.reactivex.internal.operators.observable.j(source, consumer, 0).b() as LambdaObserver<*>
    }

    /**
     * 将任意 Throwable 统一解析为 [ResolvedErrorException]，区分：
     * 反序列化错误 / 服务端返回错误 / 服务端网络错误 / 客户端错误。
     * 同时对需要被动上报的错误（5003–5999）推送到全局错误 Subject。
     */
    @JvmStatic
    fun toResolvedError(exception: Throwable): ResolvedErrorException {
        // Prints every stack trace, including those of exceptions that are already resolved,
        // before classifying them.
        exception.printStackTrace()
        // Codes by type: -4 for a body Moshi cannot map (the cause is kept), -1 for IOException,
        // and -2 for anything else. HttpException takes its code from the body, and an existing
        // ResolvedErrorException is returned unchanged.
        return when (exception) {
            // 反序列化错误：Moshi 无法解析响应体
            is JsonDataException ->
                ResolvedErrorException(
                    -4,
                    exception.message ?: "UNKNOWN ERROR",
                    -4,
                    exception
                )
            is HttpException -> handleHttpException(exception)
            // 服务端网络错误：网络异常
            is IOException ->
                ResolvedErrorException(
                    -1,
                    "SERVER CONNECTION FAILED",
                    -1
                )
            is ResolvedErrorException -> exception
            // 客户端错误：未知错误
            else -> ResolvedErrorException(
                -2,
                exception.message ?: "UNKNOWN ERROR",
                -2
            )
        }
    }

    /** 服务端返回错误：解析错误体，必要时被动上报。 */
    private fun handleHttpException(exception: HttpException): ResolvedErrorException {
        try {
            val response = exception.response()
            if (response != null) {
                val body = response.errorBody()?.string() ?: ""
                val errorModel = ErrorModelJsonAdapter(moshi.value as Moshi).fromJson(body)
                if (errorModel != null) {
                    // 需要被动上报的错误码区间：[5003, 6000)
                    if (errorModel.code in 5003..5999) {
                        errorSubject.onNext(
                            MessageModel(
                                errorModel.code,
                                errorModel.desc
                            )
                        )
                    }
                    // Returns the body's code and desc, with the HTTP status as the third
                    // argument. For example, a 500 response whose body has code 5003 is both
                    // broadcast and returned with 5003 and 500.
                    return ResolvedErrorException(
                        errorModel.code,
                        errorModel.desc,
                        exception.code()
                    )
                }
            }
        } catch (e: Exception) {
        }
        // Reached when there is no response, the body parses to null, or anything during parsing
        // throws. This result is built from a code and message only.
        return ResolvedErrorException(
            -2,
            "UNKNOWN SYSTEM ERROR"
        )
    }
}
}
