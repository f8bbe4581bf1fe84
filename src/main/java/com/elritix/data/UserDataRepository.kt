/*
 * Serves user-account data by calling the remote user API through container.remote.apiProvider,
 * turning each network model into a domain type, and on success writing some results to local
 * storage: bookLocalStore, the user DAO of LocalDatabase, or a per-user MMKV instance. Local
 * writes sit in doOnSuccess or doOnComplete, so a failed server call leaves local copies
 * unchanged. Most streams pass through ExceptionTransform or CompletableExceptionTransform, and
 * the place of that call decides whether a side effect runs before or after it. listUserHistory is
 * the one read that uses only the local database.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.database.LocalDatabase
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.elritix.data.network.request.SnsModel
import com.elritix.data.transform.CompletableExceptionTransform
import com.elritix.data.transform.ExceptionTransform
import convert.asUser
import domain.AccountInfo
import domain.BindAccount
import domain.BindDevice
import domain.FeedDetail
import domain.FeedDetailReply
import domain.Message
import domain.MessageListItem
import domain.MotionMenu
import domain.User
import domain.UserBadge
import domain.UserFeed
import domain.UserVipOwner
import app.book.entity.UserEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import mapper.toBadgeItem
import mapper.toMessage
import mapper.toUser
import mapper.toUserFeed
import mapper.toUserVipOwner
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.UserDataSource
import java.io.File

/**
 * Keeps no state of its own; every call reads cache, remote, bookLocalStore and userId from the
 * shared DataContainer at the moment it runs.
 */
class UserDataRepository(val container: DataContainer) : UserDataSource {

    override fun setSection(section: Int) {
        container.cache.setSection(section)
    }

    override fun getUserAdsInfo(): Single<UserVipOwner> {
        // The raw network model is saved before mapping, so the store receives the API model
        // rather than the domain UserVipOwner.
        return container.remote.apiProvider.userApi().getUserAdsInfo()
            .doOnSuccess { container.bookLocalStore.saveUserVipOwner(it) }
            .map { it.toUserVipOwner() }
            .compose(ExceptionTransform.singleTransformer())
    }

    override fun bindSnsAccount(accessToken: String, platform: String): Completable {
        // Only the key of the token depends on the platform: "google" yields {sns_platform=google,
        // code=token}, and any other value yields {sns_platform=value, access_token=token}. The
        // comparison is case-sensitive, so "Google" takes the access_token branch.
        val fields: MutableMap<String, String> = mutableMapOf("sns_platform" to platform)
        if ("google" == platform) {
            fields["code"] = accessToken
        } else {
            fields["access_token"] = accessToken
        }
        return container.remote.apiProvider.userApi()
            .bindSns(fields)
            .toCompletable().compose(CompletableExceptionTransform())
    }

    override fun getUserInfo(): Single<User> {
        // A UserEntity is built from the model's fields and saved before the exception transformer
        // runs, and only after it is the model mapped to a domain User. deviceId is passed by
        // name.
        return container.remote.apiProvider.userApi().getUserInfo()
            .doOnSuccess { model ->
                container.bookLocalStore.saveUser(
                    UserEntity(
                        model.id,
                        model.nick,
                        model.avatar,
                        model.mobile,
                        model.email,
                        model.gender,
                        model.birthday,
                        model.signature,
                        model.coin,
                        model.premium,
                        model.vipLevel,
                        model.vipExpiry,
                        model.registerTime,
                        model.lastLoginTime,
                        model.token,
                        model.status,
                        model.level,
                        deviceId = model.deviceId
                    )
                )
            }
            .compose(ExceptionTransform.singleTransformer())
            .map { it.toUser() }
    }

    override fun getUserFeedList(page: Int): Single<List<UserFeed>> {
        // The page size is fixed at 15, and the page number is forwarded unchanged.
        return container.remote.apiProvider.userApi().getUserFeedList(page, 15)
            .map { list -> list.map { it.toUserFeed() } }
            .compose(ExceptionTransform.singleTransformer())
    }

    override fun messageList(page: Int): Single<List<MessageListItem>> {
        // Mapping to MessageListItem happens after the transformer, so the transformer sees the
        // list of network models.
        return container.remote.apiProvider.userApi().messageList(page, 15, 1)
                .compose(ExceptionTransform.singleTransformer())
                .map { list ->
                    list.map { model -> MessageListItem(model.id, model.title, model.content, model.createTime, model.status) }
                }
    }

    override fun getFeedDetailList(feedId: Int): Single<List<FeedDetail>> {
        return container.remote.apiProvider.userApi().getFeedDetailList(feedId)
            .map { list ->
                list.map { model ->
                    FeedDetail(
                        model.reply?.let { FeedDetailReply(it.id, it.nick, it.avatar, it.content, it.createTime) },
                        model.feed?.toUserFeed()
                    )
                }
            }
            .compose(ExceptionTransform.singleTransformer())
    }

    override fun getUserCenterMotionMenu(): Single<List<MotionMenu>> {
        return container.remote.apiProvider.userApi().getUserCenterMotionMenu()
            .map { list ->
                list.map { model ->
                    MotionMenu(model.id, model.title, model.icon, model.link, model.action, model.badge, model.sort, model.enabled)
                }
            }
            .compose(ExceptionTransform.singleTransformer())
    }

    /**
     * imageCount is forwarded as given and is not derived from imageByteArrays.size; an empty list
     * sends no image parts.
     */
    override fun postFeed(fb: String, anonymous: Int, imageCount: Int, sig: String, imageByteArrays: ArrayList<ByteArray>): Single<Message> {
        val parts = ArrayList<MultipartBody.Part>()
        imageByteArrays.forEach {
            // create RequestBody instance from the image bytes
            val requestFile = it.toRequestBody("multipart/form-data".toMediaTypeOrNull())

            // Each image goes under the field name "feedback_image[]", with a name made from the
            // current time in milliseconds plus ".png".
            val body = MultipartBody.Part.createFormData("feedback_image[]", System.currentTimeMillis().toString() + ".png", requestFile)

            parts.add(body)
        }

        return container.remote.apiProvider
                .userApi()
                .postFeed(fb.toRequestBody("text/plain".toMediaTypeOrNull()), anonymous, imageCount, sig, parts)
                .map { it.toMessage() }
                .compose(ExceptionTransform.singleTransformer())
    }

    override fun updateNickname(nick: String): Completable {
        return container.remote.apiProvider.userApi()
            .updateNick(nick)
            .toCompletable()
            .doOnComplete { container.bookLocalStore.updateNick(nick) }
            .compose(CompletableExceptionTransform())
    }

    override fun getUserBadge(): Single<UserBadge> {
        // Each of the seven badge slots is optional and is mapped on its own, so any subset may
        // come back null.
        return container.remote.apiProvider.userApi().getUserBadge()
                .map { badge ->
                    UserBadge(
                        badge.firstBadge?.toBadgeItem(),
                        badge.secondBadge?.toBadgeItem(),
                        badge.thirdBadge?.toBadgeItem(),
                        badge.fourthBadge?.toBadgeItem(),
                        badge.fifthBadge?.toBadgeItem(),
                        badge.sixthBadge?.toBadgeItem(),
                        badge.seventhBadge?.toBadgeItem()
                    )
                }
    }

    override fun listUserHistory(): Flowable<List<User>> {
        // Reads saved users from the local database only. The cast throws ClassCastException if
        // bookLocalStore.database is not a LocalDatabase.
        return (container.bookLocalStore.database as LocalDatabase).db.userDao().listUsers()
                .map { list -> list.map { it.asUser() } }
    }

    override fun uploadAvatar(file: File): Completable {
        // The file is streamed from disk as the request body rather than read into memory first.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // MultipartBody.Part is used to send also the actual file name
        val body = MultipartBody.Part.createFormData("avatar", file.name, requestFile)

        return container.remote.apiProvider.userApi()
                .uploadAvatar(body)
                .doOnSuccess { model ->
                    val avatar = model.data?.url
                    // When data or its url is null, nothing local changes, yet the Completable
                    // still completes.
                    if (avatar != null) {
                        val userDao = (container.bookLocalStore.database as LocalDatabase).db.userDao()
                        val user = userDao.getUser()
                        // With no saved user, the new avatar URL is not stored locally.
                        if (user != null) {
                            user.avatar = avatar
                            userDao.update(user)
                        }
                    }
                }
                .compose(ExceptionTransform.singleTransformer())
                .toCompletable()
    }

    override fun unbindSns(accessToken: String): Completable {
        return container.remote.apiProvider.userApi()
                .unbindSns(SnsModel(accessToken))
                .toCompletable()
                .compose(CompletableExceptionTransform())
    }

    override fun bindAccount(): Single<BindAccount> {
        return container.remote.apiProvider.userApi().bindAccount()
                .compose(ExceptionTransform.singleTransformer())
                .doOnSuccess { model ->
                    val userId = container.userId()
                    val client = container.cache.client
                    // the bound accounts are kept per user in their own MMKV instance
                    val mmkv = MMKV.mmkvWithID("user:$userId:account")
                    // Serializes with the Moshi instance from the cached client, so the saved form
                    // matches the adapter used for the network model.
                    val json = BindAccountModelJsonAdapter(client.moshi()).toJson(model)
                    mmkv.k(userId.toString(), json)
                }
                .map { model ->
                    BindAccount(model.accounts.map { AccountInfo(it.platform, it.account) })
                }
    }

    /**
     * Not part of UserDataSource, so only callers that hold this concrete class can reach it.
     */
    fun reportADID(adid: String): Single<BindDevice> {
        return container.remote.apiProvider.userApi()
            .reportADID(adid)
            .doOnSuccess { model ->
                if (model.success) {
                    val user = (container.bookLocalStore.database as LocalDatabase).db.userDao().getUser()
                    if (user != null) {
                        user.deviceId = model.deviceId
                    }
                    if (user != null) {
                        container.bookLocalStore.saveUser(user)
                    }
                }
            }
            .compose(ExceptionTransform.singleTransformer())
            .map { BindDevice(it.success, it.deviceId) }
    }

}
