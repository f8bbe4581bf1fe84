package app.repository

import lj.BookApi
import app.dispatch.ErrorHandler
import app.listeners.CallbackAdapter
import com.elritix.data.network.request.AuthUuidModel
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2

/**
 * Email-code and UUID authentication calls against the remote API.
 */
class AccountAuthService(
    @JvmField val store: SessionManager,
) {

    /**
     * Verifies the email verification [emailCode] for [email].
     */
    fun verifyEmailCode(email: String, emailCode: String): f_2 {
        val remoteApi = store.remoteApi
        // The API object is reached through remoteApi.b and cast on every call, so a different
        // object there fails here at runtime.
        val call = (remoteApi.b as BookApi).setEmail(email, emailCode)
        // Maps the raw response first; error handling is layered on top of the mapped call.
        val mapped = f_2(call, CallbackAdapter(ModelMapper2(5), 19), 2)
        // Read only for its side effect of initialising the lazy value before the error mapper is
        // built.
        ErrorHandler.moshi
        // The error-resume mapper wraps the mapped call, so mapping failures are logged and
        // resumed too.
        return f_2(mapped, ErrorHandler(ErrorHandler(1), 2), 1)
    }

    /**
     * Verifies the email verification [emailCode] of the given [type] for [email].
     */
    fun verifyEmailCodeByType(email: String, type: String, emailCode: String): f_2 {
        val remoteApi = store.remoteApi
        val call = (remoteApi.b as BookApi).checkEmailCode(email, type, emailCode)
        val mapped = f_2(call, CallbackAdapter(ModelMapper2(7), 23), 2)
        ErrorHandler.moshi
        return f_2(mapped, ErrorHandler(ErrorHandler(1), 2), 1)
    }

    /**
     * Sends an email verification code of the given [type] to [email].
     */
    fun sendEmailCode(email: String, type: String): f_2 {
        val remoteApi = store.remoteApi
        val call = (remoteApi.b as BookApi).sendEmailCode(email, type)
        val mapped = f_2(call, CallbackAdapter(ModelMapper2(9), 26), 2)
        ErrorHandler.moshi
        return f_2(mapped, ErrorHandler(ErrorHandler(1), 2), 1)
    }

    /**
     * Logs in with the email verification [emailCode] for [email].
     */
    fun loginByEmailCode(
        email: String,
        emailCode: String,
        deviceId: String,
        type: String,
    ): f_2 {
        val remoteApi = store.remoteApi
        // The trailing "1" is passed on every email login.
        val call = (remoteApi.b as BookApi).setEmailPassword(email, deviceId, emailCode, type, "1")
        // The login result is handed to the auth callback before error handling, so a session is
        // saved only when the call succeeds.
        val saved = e_2(call, CallbackAdapter(AuthCallback(this, 2), 21), 1)
        ErrorHandler.moshi
        val checked = f_2(saved, ErrorHandler(ErrorHandler(1), 2), 1)
        // The final mapping runs after the error-resume step, so it sees resumed results as well.
        return f_2(checked, CallbackAdapter(ModelMapper2(6), 22), 2)
    }

    /**
     * Logs in with the id [adId] and [authToken].
     */
    fun loginByUuid(adId: Long, authToken: String): f_2 {
        val remoteApi = store.remoteApi
        // The request is built with an empty first field; only adId and authToken vary.
        val call = (remoteApi.b as BookApi).registerAuto(AuthUuidModel("", adId, authToken))
        val saved = e_2(call, CallbackAdapter(AuthCallback(this, 0), 20), 1)
        ErrorHandler.moshi
        val checked = f_2(saved, ErrorHandler(ErrorHandler(1), 2), 1)
        return f_2(checked, CallbackAdapter(ModelMapper2(10), 27), 2)
    }
}
