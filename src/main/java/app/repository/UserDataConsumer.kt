package app.repository

import app.book.entity.UserEntity
import app.home.more.DatabaseProvider
import com.tencent.mmkv.MMKV
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import functions.Function1

class UserDataConsumer(val owner: UserRepository, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any {
        when (this.mode) {
            0 -> {
                val user = t as UserModel
                val saveUser = owner.store.database
                // The user's stored row keeps its sign-in (login type, token, login time), which the
                // server's user does not carry: saved without it, the session's row is lost. As the
                // store's merge of a fresh user record does, nothing is saved without that row (signed
                // out, or another user signed in since the request).
                val stored = ((saveUser.target as DatabaseProvider).wrapped as AppDatabase).getUserDao().loadSettings()?.takeIf { it.uid == user.id }
                // Every other field of the server user is copied into the stored entity. Fields the
                // server leaves out overwrite the stored values with whatever the model holds.
                if (stored != null) saveUser.saveUser(
                    UserEntity(
                        uid = user.id,
                        nick = user.nick,
                        avatar = user.avatar,
                        mobile = user.mobile,
                        email = user.email,
                        emailVerify = user.emailVerify,
                        regTime = user.regTime,
                        vipLevel = user.vipLevel,
                        vipTime = user.vipTime,
                        vipExpiredTime = user.vipExpiry,
                        coin = user.coin,
                        premium = user.premium,
                        premiumNew = user.userPremiumNew,
                        userPoints = user.userPoints,
                        dedicatedPremium = user.dedicatedPremium,
                        checkedIn = user.checkIn,
                        vipState = user.vipState,
                        lastLoginType = stored.lastLoginType,
                        token = stored.token,
                        lastLoginTime = stored.lastLoginTime,
                        userIdentity = user.userIdentity
                    )
                )
            }
            1 -> {
                val account = t as BindAccountModel
                val saveBindAccountModel = owner.store
                val cacheStore = saveBindAccountModel.cacheStore
                val userId = saveBindAccountModel.getUserId()
                // Each user's bound account is stored as JSON in its own MMKV instance
                val mmkv = MMKV.mmkvWithID("user:$userId:account")
                val json = BindAccountModelJsonAdapter(cacheStore.cache.serializer).toJson(account)
                // Inside the per-user instance, the entry key is the user id again, so reading it
                // back needs the same id.
                mmkv.encode(userId.toString(), json)
            }
            2 -> owner.store.database.saveVipOwner(t as UserVipOwnerModel)
            3 -> {
                val avatar = t as UploadAvatarModel
                val saveAvatar = owner.store.database
                val uploadAvatar = avatar.avatarUrl
                val avatarUrl = uploadAvatar?.avatarUrl
                // A response without an avatar URL leaves the database unchanged.
                if (avatarUrl != null) {
                    val userDao = ((saveAvatar.target as DatabaseProvider).wrapped as AppDatabase).getUserDao()
                    val userEntity = userDao.loadSettings()
                    // If no user is stored locally, the new avatar URL is dropped and not saved.
                    if (userEntity != null) {
                        userEntity.avatar = avatarUrl
                        userDao.saveSettings(userEntity)
                    }
                }
            }
            else -> {
                val linkUserToken = owner.store
                val bindDeviceModel = t as BindDeviceModel
                // An unbound device changes nothing. The token is only written when isBound is
                // true.
                if (bindDeviceModel.isBound) {
                    val userSettings = ((linkUserToken.database.target as DatabaseProvider).wrapped as AppDatabase)
                        .getUserDao()
                        .loadSettings()
                    // If no local user exists, the token is discarded.
                    userSettings?.token = bindDeviceModel.token
                    userSettings?.let {
                        linkUserToken.database.saveUser(it)
                    }
                }
            }
        }
        // Every mode returns Unit. This consumer is used only for its side effects.
        return Unit
    }

}
