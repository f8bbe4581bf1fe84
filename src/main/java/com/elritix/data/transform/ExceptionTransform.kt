/*
 * Converts any throwable into a ResolvedErrorException carrying a numeric code and message. For
 * HTTP failures, resolveError parses the error body as JSON and also pushes codes 5003 through
 * 5999 into the shared messageSubject. registerExpiredCallback subscribes to that subject and
 * passes each message to the caller's action as a MessageResult.
 */
package com.elritix.data.transform

import com.squareup.moshi.Moshi
import com.elritix.data.exception.ErrorModelJsonAdapter
import com.elritix.data.network.model.MessageModel
import com.elritix.domain.exception.ResolvedErrorException
import io.reactivex.Observable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import mapper.toMessageResult
import model.MessageResult
import retrofit2.HttpException

object ExceptionTransform {

    val messageSubject = PublishSubject.create<MessageModel>()

    val serializer = lazy { Moshi.Builder().build() }

    fun resolveError(throwable: Throwable): ResolvedErrorException {
        throwable.printStackTrace()
        return when (throwable) {
            is HttpException -> {
                try {
                    throwable.response()?.also {
                        val code = it.raw().code
                        val body = it.errorBody()?.string() ?: ""
                        val error = ErrorModelJsonAdapter(serializer.value).fromJson(body)
                        if (error != null) {
                            when (error.code) {
                                in 5003..5999 -> messageSubject.onNext(MessageModel(error.code, error.desc))
                            }
                            return ResolvedErrorException(error.code, error.desc)
                        }
                    }
                } catch (e: Exception) {
                    // an unreadable error body falls through to the generic error below
                }
                // Reached when there is no response, when the adapter yields null, or when reading
                // or parsing the body throws.
                ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
            }

            is IOException -> ResolvedErrorException(
                -1,
                "SERVER CONNECTION FAILED"
            )

            is ResolvedErrorException -> throwable
            else -> ResolvedErrorException(-2, throwable.message ?: "UNKNOWN ERROR")
        }
    }

    fun registerExpiredCallback(action: (MessageResult) -> Unit): LambdaObserver<MessageModel> {
        // Only the first message in each 5-second window reaches the action; for example, arrivals
        // at 0s, 2s and 6s give calls at 0s and 6s.
        return Observable.merge(messageSubject, messageSubject)
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe { action(it.toMessageResult()) } as LambdaObserver<MessageModel>
    }
}
