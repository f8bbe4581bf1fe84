/*
 * Builds the account-related request pipelines and the local user stream on top of an
 * AppDataStore. Each network method casts store.remoteApi.b to BookApi and wraps the resulting
 * RxJava Single in f_2 and e_2 steps. These steps add an ErrorHandler, UserDataConsumer writers
 * and ModelMapper4 mappers, and the numbers passed to them select their behaviour. The methods
 * only assemble and return these chains. The order of the error, store and map steps differs from
 * method to method, so the order should be copied exactly when a step is changed.
 */
package app.repository

import android.os.Build
import lj.BookApi
import app.dispatch.ErrorHandler
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase
import io.reactivex.Single
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * store provides both the remote api used by every request and the database holder read by
 * observeUser.
 */
class UserRepository(
    @JvmField val store: AppDataStore
) {
    /**
     * The error handler is applied first, then UserDataConsumer kind 1 stores the account, then
     * ModelMapper4 kind 21 maps the result. The run block returns this last chain.
     */
    fun fetchBindAccount() = run {
        val response: Single<BindAccountModel> = (store.remoteApi.b as BookApi).getSnsDetail()
        // Only read; the value is not used.
        ErrorHandler.moshi
        val errorHandler = ErrorHandler(1)
        val resolved = f_2(response, errorHandler, 1)
        val saved = e_2(resolved, FunctionAdapter(UserDataConsumer(this, 1), 28), 1)
        f_2(saved, FunctionAdapter(ModelMapper4(21), 29), 2)
    }

    /**
     * Here the order is reversed: the store step (kind 2) and the map step (kind 24) come first,
     * and the error handler is applied last.
     */
    fun fetchVipOwner(): Single<*> {
        val response: Single<UserVipOwnerModel> = (store.remoteApi.b as BookApi).getVipDetail()
        val saved = e_2(response, FunctionAdapter(UserDataConsumer(this, 2), 3), 1)
        val mapped = f_2(saved, FunctionAdapter(ModelMapper4(24), 4), 2)
        // Only read; the value is not used.
        ErrorHandler.moshi
        val errorHandler = ErrorHandler(1)
        return f_2(mapped, errorHandler, 1)
    }

    /**
     * The order is store (UserDataConsumer kind 0), then error handler, then ModelMapper4 kind 27.
     */
    fun fetchUser() = run {
        val response: Single<UserModel> = (store.remoteApi.b as BookApi).getUserInfo()
        val saved = e_2(response, FunctionAdapter(UserDataConsumer(this, 0), 2), 1)
        // Only read; the value is not used.
        ErrorHandler.moshi
        val errorHandler = ErrorHandler(1)
        val resolved = f_2(saved, errorHandler, 1)
        f_2(resolved, FunctionAdapter(ModelMapper4(27), 9), 2)
    }

    /**
     * Room re-runs ModelMapper(24) each time the user table changes. FilterNotNullFlow wraps that
     * flow, and the result becomes an Rx source on the database's query context.
     */
    fun observeUser() = run {
        val db = ((store.database.target as DatabaseProvider).wrapped as AppDatabase).getUserDao().database
        // Emits again whenever the "user" table changes.
        val flow = androidx.room.coroutines.createFlow(db, false, arrayOf("user"), ModelMapper(24))
        val filtered = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.FilterNotNullFlow(flow, 3)
        val context = db.getQueryContext()
        val source = kotlinx.coroutines.rx2.d_2(context, filtered)
        // LATEST backpressure keeps only the newest pending user for a slow subscriber. Each
        // emission is then mapped by ModelMapper4 kind 20.
        val flowable = io.reactivex.internal.operators.observable.e_2(source, 0)
            .h(BackpressureStrategy.LATEST)
        io.reactivex.internal.operators.flowable.j0_2(flowable, FunctionAdapter(ModelMapper4(20), 27), 1)
    }

    fun sendFeedback(
        feedbackType: Int,
        bookId: Int,
        content: String,
        image: ArrayList<ByteArray>
    ): Single<*> {
        // The Android release string is sent to the server as the system version.
        val systemVersion = Build.VERSION.RELEASE
        val remote = store.remoteApi
        val parts = ArrayList<MultipartBody.Part>()
        // Each image becomes one part named feedback_image[] with a file name built from the
        // current millis. Two images added in the same millisecond therefore share a name, and an
        // empty list sends no image parts.
        for (imageData in image) {
            // The raw bytes are sent unchanged, with a multipart/form-data part type.
            val body = imageData.toRequestBody("multipart/form-data".toMediaType())
            parts.add(
                MultipartBody.Part.createFormData(
                    "feedback_image[]",
                    "${System.currentTimeMillis()}.png",
                    body
                )
            )
        }
        val bookApi = remote.b as BookApi
        // The text is sent as a text/plain body, while type and book id are passed as plain ints.
        val response: Single<MessageModel> = bookApi.addFeedback(
            content.toRequestBody("text/plain".toMediaType()),
            feedbackType,
            bookId,
            systemVersion,
            parts
        )
        // ModelMapper4 kind 28 maps the reply before the error handler is applied.
        val mapped = f_2(response, FunctionAdapter(ModelMapper4(28), 8), 2)
        // Only read; the value is not used.
        ErrorHandler.moshi
        val errorHandler = ErrorHandler(1)
        return f_2(mapped, errorHandler, 1)
    }

    /** Sets the user's nickname (v1/user.nick); completes once the server took it. */
    fun updateNickname(nickname: String): io.reactivex.Completable =
        f_2((store.remoteApi.b as BookApi).setNickname(nickname), ErrorHandler(1), 1).ignoreElement()

    /** Uploads [file] as the user's avatar (v1/user.upload_avatar); the new avatar's URL is stored in the user (UserDataConsumer 3). */
    fun uploadAvatar(file: java.io.File): Single<*> {
        val part = MultipartBody.Part.createFormData("avatar", file.name, file.asRequestBody("image/*".toMediaType()))
        // The error handler is applied first, then UserDataConsumer kind 3. No mapper follows, so
        // callers receive the stored step's Single, typed only as Single<*>.
        return e_2(f_2((store.remoteApi.b as BookApi).uploadAvatar(part), ErrorHandler(1), 1), FunctionAdapter(UserDataConsumer(this, 3), 5), 1)
    }

    /** Binds the advertising id [deviceId] to this device on the server (ReportADIDWorker). */
    fun bindDevice(deviceId: String): Single<app.model.BindDevice> =
        f_2((store.remoteApi.b as BookApi).bindDevice(deviceId), ErrorHandler(1), 1)
            .map { ModelMapper4(29).invoke(it) as app.model.BindDevice }

    // For BindAppIdWorker.
    /** Reports the advertising id [appId] with the analytics id [distinctId] and install [channel] (v1/report.app_id; no OAID here). */
    fun bindAppId(appId: String?, distinctId: String, channel: String): Single<Any> =
        f_2((store.remoteApi.b as BookApi).reportAppId(appId.orEmpty(), "", distinctId, channel), ErrorHandler(1), 1)
}
