/*
 * Works as a function object whose constructor integer picks one fixed conversion or side effect
 * for an untyped argument. Branches 0 to 5 turn network models into app models, or wrap and pass
 * through values. Branches 6 to 13 check ad-related inputs by casting, and 8 of them starts an ad
 * preload. Branches 14 to 24 read a number or run SQL on a DbConnection, closing each prepared
 * statement in a finally block. Branches 25 and up take HTTP client, engine or connection objects.
 * The type is a val, so an instance runs the same branch on every invoke, and a wrong argument
 * type fails with a cast exception at call time.
 */
package app.repository

import app.book.entity.PaymentOrderEntity
import app.book.entity.UserEntity
import app.model.MemberPrivilege
import app.model.MessageList
import app.model.PrivilegeInfo
import app.model.StoreRecommend
import app.model.UserVIPInfoDetail
import app.model.UserVIPRecharge
import app.model.VipDailyRewards
import ads.pool.AdErrorReport
import com.elritix.data.network.model.MessageListModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.VipDailyRewardsModel
import config.ConfigMap
import db.DbConnection
import functions.Function1
import group.mix.ad.manager.MixAdManager
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.plugins.defaultTransformers
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import resource.LoadSuccess
import resource.Resource

/**
 * Implements Function1 so it can be handed to anything that takes a one-argument function, and
 * type selects the branch in invoke once and for all, since it is a val exposed as a plain Java
 * field.
 */
class ModelMapper(@JvmField val type: Int) : Function1<Any?, Any?> {
    /**
     * Returns the branch result as Any?, so callers must cast it back to the type their branch
     * produces, for example a List of MessageList for 0, a UserEntity or null for 20 and 22, and
     * Unit for most ad and delete branches.
     */
    override fun invoke(model: Any?): Any? {
		// Any type value not matched below, including negatives and anything above 28, falls
		// through to the last branch, which expects an HttpURLConnection.
		return when(type) {
            // The cast checks only that model is a List, because generic element types are erased;
            // a list holding other element types passes here and fails with ClassCastException
            // inside map when an element is read.
            0 -> 
        (model as List<MessageListModel>).map {
            // Copies five fields into a new MessageList per element, keeping the input order, so
            // an empty input list yields an empty result list.
            MessageList(
                it.id,
                it.title,
                it.content,
                it.statusCode,
                it.addTime,
            )
        }
                    
            // Throws if model is null or not a VipDailyRewardsModel, since the cast is to a
            // non-null type.
            1 -> 
        (model as VipDailyRewardsModel).run {
            // Uses named arguments inside run, so each field name refers to the receiver model's
            // property of the same name.
            VipDailyRewards(
                reward = reward,
                premiumName = premiumName,
                hasReceived = hasReceived,
                desc = desc,
            )
        }
                    
            // Builds a UserVIPInfoDetail in one pass, converting the nested recharge list and the
            // optional privilege block into their app-side counterparts.
            2 -> 
        (model as UserVIPInfoDetailModel).run {
            UserVIPInfoDetail(
                dailyObtainPremium = dailyObtainPremium,
                rechargeList = rechargeList.mapTo(ArrayList()) {
                    UserVIPRecharge(
                        badgeColor = it.badgeColor, 
                        badgeText = it.badgeText, 
                        currency = it.currency, 
                        dailyObtainPremium = it.dailyObtainPremium, 
                        desc = it.desc, 
                        desc2 = it.desc2, 
                        effectiveDays = it.effectiveDays, 
                        expiryTime = it.expiryTime, 
                        firstMonthPrice = it.firstMonthPrice, 
                        id = it.id, 
                        instanceCoin = it.instanceCoin, 
                        isFirstMonth = it.isFirstMonth, 
                        isOpen = it.isOpen, 
                        originPrice = it.originPrice, 
                        price = it.price, 
                        saveMoney = it.saveMoney, 
                        title = it.title, 
                        totalPremium = it.totalPremium, 
                        vipType = it.vipType, 
                    )
                },
                isClaim = isClaim,
                isOpen = isOpen,
                isReview = isReview,
                privilegeInfo = privilegeInfo?.let {
                    // A null privilegeInfo yields a null result instead of an empty PrivilegeInfo,
                    // and memberPrivilege is mapped element by element, where the inner it shadows
                    // the outer one and refers to a single privilege entry.
                    PrivilegeInfo(
                        coinName = it.coinName,
                        discount = it.discount,
                        isCard = it.isCard,
                        memberPrivilege = it.memberPrivilege.map {
                            MemberPrivilege(
                                desc = it.desc,
                                icon = it.icon,
                            )
                        },
                        premiumName = it.premiumName,
                        premiumRatio = it.premiumRatio,
                    )
                },
                expiryTime = expiryTime,
            )
        }
                    
            // The cast throws if model is null or of another type, since StoreRecommend is
            // non-null here.
            3 -> 
        (model as StoreRecommend).let {
            // Wraps the recommendation as a successful Resource, so callers receive the loaded
            // state rather than the bare model.
            Resource(LoadSuccess, it)
        }
                    
            // The Map cast is unchecked for key and value types, so non-String keys pass here and
            // surface only when ConfigMap reads them.
            4 -> 
ConfigMap(model as Map<String, Any>)
                
            // Identity branch: returns the argument unchanged, including null.
            5 -> 
        model
                    
            // Only asserts the argument type and returns Unit, so the branch serves as a callback
            // that ignores its value.
            6 -> 
        let {
            // The nullable cast lets null through and throws only for a non-null value that is not
            // a Pair.
            model as Pair<*, *>?
            Unit
        }
                    
            // Returns Unit after building a string, and the Throwable cast throws if model is null
            // or of another type.
            7 -> 
        let {
            // the message is built but not passed on
            "adReward stream error: " + (model as Throwable).message
            Unit
        }
                    
            // The only ad branch with a side effect: it hands the received keys to MixAdManager
            // for preloading.
            8 -> 
        let {
            // The cast checks only for List, so element types are not verified before the keys
            // reach preloadAds.
            val pageKeys = model as List<String>
            // Runs before Unit is returned, so any exception from preloadAds propagates to the
            // caller of invoke.
            MixAdManager.preloadAds(pageKeys)
            Unit
        }
                    
            // Accepts a nullable list of nullable strings and does nothing with it beyond the type
            // check.
            9 -> 
        let {
            // Null passes this cast, so only a non-null value that is not a List makes this branch
            // throw.
            val t = model as List<String?>?
            Unit
        }
                    
            // Same shape as branch 7: the Throwable cast must succeed, then Unit is returned.
            10 -> 
        let {
            // the message is built but not passed on
            "adConfig stream error: " + (model as Throwable).message
            Unit
        }
                    
            // Same shape as branches 7 and 10, with the Throwable cast as the only check that can
            // fail.
            11 -> 
        let {
            // the message is built but not passed on
            "getAdConfig error: " + (model as Throwable).message
            Unit
        }
                    
            // Callback for an ad error report that only checks the type and returns Unit.
            12 -> 
        let {
            // The nullable cast accepts null as well as an AdErrorReport instance.
            val t = model as AdErrorReport?
            Unit
        }
                    
            // Like the other error branches, this requires a non-null Throwable and then yields
            // Unit.
            13 -> 
        let {
            // the message is built but not passed on
            "getRewardByAd error: " + (model as Throwable).message
            Unit
        }
                    
            // Returns an Int taken from the first element of a numeric list, with an empty list as
            // the zero case.
            14 -> {
        // Only the List type is checked at runtime, so a non-Number element throws when it is read
        // below.
        val numbers = model as List<Number>
        // An empty list gives 0; otherwise the first element is truncated toward zero, so a list
        // of 3.7 and 5 gives 3 and later elements are ignored.
        if (numbers.isEmpty()) 0
        else numbers[0].toInt()
    }
            
            // Deletes rows and returns Unit; callers get no count of removed rows.
            15 -> 
        let {
            // Every database branch takes its connection as the argument, so the caller owns the
            // connection and its transaction or thread context.
            val connection = model as DbConnection
            // Removes every library row whose uid is zero or negative in one statement.
            val statement = connection.prepare("delete from library where uid<=0")
            // A single step runs the DELETE to completion, since it produces no result rows to
            // iterate.
            try {
                statement.step()
            } finally {
                // Closing in finally releases the prepared statement even when step throws, so an
                // error does not leave it open on the connection.
                statement.close()
            }
            Unit
        }
                    
            // Reads stored payment orders and returns them as a list, newest first.
            16 -> 
        let {
            val connection = model as DbConnection
            // Keeps only rows whose purchaseToken compares unequal to the literal, and NULL tokens
            // also drop out because a comparison with NULL is not true; rows are sorted by
            // createTime descending.
            val statement = connection.prepare("select * from payment_order where purchaseToken <> '' order by createTime desc")
            try {
                // Column positions are resolved by name once before the loop, and a missing column
                // makes getColumnIndexOrThrow throw before any row is read.
                val skuIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "skuId")
                val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                val coinIndex = androidx.room.util.getColumnIndexOrThrow(statement, "coin")
                val premiumIndex = androidx.room.util.getColumnIndexOrThrow(statement, "premium")
                val priceIndex = androidx.room.util.getColumnIndexOrThrow(statement, "price")
                val createTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "createTime")
                val statusIndex = androidx.room.util.getColumnIndexOrThrow(statement, "status")
                val statusDescIndex = androidx.room.util.getColumnIndexOrThrow(statement, "statusDesc")
                val expiryTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "expiryTime")
                val channelIndex = androidx.room.util.getColumnIndexOrThrow(statement, "channel")
                val orderTypeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "orderType")
                val purchaseTokenIndex = androidx.room.util.getColumnIndexOrThrow(statement, "purchaseToken")
                // An empty result set returns this empty list, not null.
                val list = ArrayList<PaymentOrderEntity>()
                // Each step advances to the next row and returns false after the last, so the loop
                // adds one entity per matching row in query order.
                while (statement.step()) {
                    list.add(
                        PaymentOrderEntity(
                            skuId = statement.getText(skuIdIndex),
                            id = statement.getText(idIndex),
                            coin = statement.getLong(coinIndex).toInt(),
                            premium = statement.getLong(premiumIndex).toInt(),
                            price = statement.getDouble(priceIndex),
                            createTime = statement.getLong(createTimeIndex),
                            status = statement.getLong(statusIndex).toInt(),
                            statusDesc = statement.getText(statusDescIndex),
                            expiryTime = statement.getLong(expiryTimeIndex),
                            channel = statement.getText(channelIndex),
                            orderType = statement.getLong(orderTypeIndex).toInt(),
                            purchaseToken = statement.getText(purchaseTokenIndex),
                        )
                    )
                }
                // The list is the value of the try block, so it is returned after the finally
                // block has closed the statement.
                list
            } finally {
                // Runs on both the normal and exceptional paths, so the statement is closed
                // whether mapping succeeds or a column read throws.
                statement.close()
            }
        }
                    
            // Clears the whole popupactentity table and returns Unit.
            17 -> 
        let {
            val connection = model as DbConnection
            // Without a WHERE clause, every row is removed.
            val statement = connection.prepare("delete from popupactentity")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
                    
            // Clears all search history rows and returns Unit.
            18 -> 
        let {
            val connection = model as DbConnection
            // The backticks only quote the table name and do not change which rows are removed,
            // which here is all of them.
            val statement = connection.prepare("delete from `search_history`")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
                    
            // Clears every row of user_action_show_time and returns Unit.
            19 -> 
        let {
            val connection = model as DbConnection
            // Without a WHERE clause, every row in the table is deleted.
            val statement = connection.prepare("delete from user_action_show_time")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
                    
            // Returns the logged-in user with the latest lastLoginTime, or null when no user has a
            // token.
            20 -> 
        let {
            val connection = model as DbConnection
            // Selects all users with a token, but only the first row is read below, so this gives
            // the same entity as branch 22, which adds limit 1.
            val statement = connection.prepare("select * from user where token is not NULL order by lastLoginTime desc")
            try {
                // The same twenty-four index lookups appear in branches 22 and 24, so a schema
                // change to the user table must be mirrored in all three.
                val uidIndex = androidx.room.util.getColumnIndexOrThrow(statement, "uid")
                val nickIndex = androidx.room.util.getColumnIndexOrThrow(statement, "nick")
                val avatarIndex = androidx.room.util.getColumnIndexOrThrow(statement, "avatar")
                val mobileIndex = androidx.room.util.getColumnIndexOrThrow(statement, "mobile")
                val emailIndex = androidx.room.util.getColumnIndexOrThrow(statement, "email")
                val emailVerifyIndex = androidx.room.util.getColumnIndexOrThrow(statement, "email_verify")
                val regTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "regTime")
                val vipLevelIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipLevel")
                val vipTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipTime")
                val vipExpiredTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipExpiredTime")
                val coinIndex = androidx.room.util.getColumnIndexOrThrow(statement, "coin")
                val premiumIndex = androidx.room.util.getColumnIndexOrThrow(statement, "premium")
                val premiumNewIndex = androidx.room.util.getColumnIndexOrThrow(statement, "premium_new")
                val userPointsIndex = androidx.room.util.getColumnIndexOrThrow(statement, "user_points")
                val dedicatedPremiumIndex = androidx.room.util.getColumnIndexOrThrow(statement, "dedicated_premium")
                val checkedInIndex = androidx.room.util.getColumnIndexOrThrow(statement, "checkedIn")
                val vipStateIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipState")
                val lastLoginTypeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lastLoginType")
                val tokenIndex = androidx.room.util.getColumnIndexOrThrow(statement, "token")
                val lastLoginTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lastLoginTime")
                val expireTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "expire_time")
                val deadlineIndex = androidx.room.util.getColumnIndexOrThrow(statement, "deadline")
                val langIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lang")
                val userIdentityIndex = androidx.room.util.getColumnIndexOrThrow(statement, "user_identity")
                // A single step reads only the top row; integer flags such as checkedIn and
                // vipState become true for any nonzero value, and token and lastLoginTime are
                // checked with isNull first because they are the nullable fields.
                if (statement.step()) {
                    UserEntity(
                        uid = statement.getLong(uidIndex).toInt(),
                        nick = statement.getText(nickIndex),
                        avatar = statement.getText(avatarIndex),
                        mobile = statement.getText(mobileIndex),
                        email = statement.getText(emailIndex),
                        emailVerify = statement.getLong(emailVerifyIndex).toInt(),
                        regTime = statement.getLong(regTimeIndex),
                        vipLevel = statement.getLong(vipLevelIndex).toInt(),
                        vipTime = statement.getLong(vipTimeIndex),
                        vipExpiredTime = statement.getLong(vipExpiredTimeIndex),
                        coin = statement.getLong(coinIndex).toInt(),
                        premium = statement.getLong(premiumIndex).toInt(),
                        premiumNew = statement.getLong(premiumNewIndex).toInt(),
                        userPoints = statement.getLong(userPointsIndex).toInt(),
                        dedicatedPremium = statement.getLong(dedicatedPremiumIndex).toInt(),
                        checkedIn = (statement.getLong(checkedInIndex).toInt() != 0),
                        vipState = (statement.getLong(vipStateIndex).toInt() != 0),
                        lastLoginType = statement.getLong(lastLoginTypeIndex).toInt(),
                        token = if (statement.isNull(tokenIndex)) null else statement.getText(tokenIndex),
                        lastLoginTime = if (statement.isNull(lastLoginTimeIndex)) null else statement.getLong(lastLoginTimeIndex).toInt(),
                        expireTime = statement.getLong(expireTimeIndex),
                        deadline = statement.getLong(deadlineIndex),
                        lang = statement.getText(langIndex),
                        userIdentity = statement.getLong(userIdentityIndex).toInt(),
                    )
                } else {
                    // No row with a non-null token, for example right after branch 21 has run,
                    // yields null rather than an exception.
                    null
                }
            } finally {
                statement.close()
            }
        }
                    
            // Logs out every stored user at once by clearing their tokens, and returns Unit.
            21 -> 
        let {
            val connection = model as DbConnection
            // After this runs, branches 20, 22 and 23 find no rows, since they all filter on token
            // is not NULL.
            val statement = connection.prepare("update user set token=NULL")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
                    
            // Returns the most recently logged-in user that still has a token, or null.
            22 -> 
        let {
            val connection = model as DbConnection
            // limit 1 lets the database stop after one row, matching the single step below.
            val statement = connection.prepare("select * from user where token is not NULL order by lastLoginTime desc limit 1")
            try {
                val uidIndex = androidx.room.util.getColumnIndexOrThrow(statement, "uid")
                val nickIndex = androidx.room.util.getColumnIndexOrThrow(statement, "nick")
                val avatarIndex = androidx.room.util.getColumnIndexOrThrow(statement, "avatar")
                val mobileIndex = androidx.room.util.getColumnIndexOrThrow(statement, "mobile")
                val emailIndex = androidx.room.util.getColumnIndexOrThrow(statement, "email")
                val emailVerifyIndex = androidx.room.util.getColumnIndexOrThrow(statement, "email_verify")
                val regTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "regTime")
                val vipLevelIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipLevel")
                val vipTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipTime")
                val vipExpiredTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipExpiredTime")
                val coinIndex = androidx.room.util.getColumnIndexOrThrow(statement, "coin")
                val premiumIndex = androidx.room.util.getColumnIndexOrThrow(statement, "premium")
                val premiumNewIndex = androidx.room.util.getColumnIndexOrThrow(statement, "premium_new")
                val userPointsIndex = androidx.room.util.getColumnIndexOrThrow(statement, "user_points")
                val dedicatedPremiumIndex = androidx.room.util.getColumnIndexOrThrow(statement, "dedicated_premium")
                val checkedInIndex = androidx.room.util.getColumnIndexOrThrow(statement, "checkedIn")
                val vipStateIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipState")
                val lastLoginTypeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lastLoginType")
                val tokenIndex = androidx.room.util.getColumnIndexOrThrow(statement, "token")
                val lastLoginTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lastLoginTime")
                val expireTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "expire_time")
                val deadlineIndex = androidx.room.util.getColumnIndexOrThrow(statement, "deadline")
                val langIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lang")
                val userIdentityIndex = androidx.room.util.getColumnIndexOrThrow(statement, "user_identity")
                // Converts the one possible row the same way branch 20 does, with nonzero integers
                // read as true for the two boolean flags.
                if (statement.step()) {
                    UserEntity(
                        uid = statement.getLong(uidIndex).toInt(),
                        nick = statement.getText(nickIndex),
                        avatar = statement.getText(avatarIndex),
                        mobile = statement.getText(mobileIndex),
                        email = statement.getText(emailIndex),
                        emailVerify = statement.getLong(emailVerifyIndex).toInt(),
                        regTime = statement.getLong(regTimeIndex),
                        vipLevel = statement.getLong(vipLevelIndex).toInt(),
                        vipTime = statement.getLong(vipTimeIndex),
                        vipExpiredTime = statement.getLong(vipExpiredTimeIndex),
                        coin = statement.getLong(coinIndex).toInt(),
                        premium = statement.getLong(premiumIndex).toInt(),
                        premiumNew = statement.getLong(premiumNewIndex).toInt(),
                        userPoints = statement.getLong(userPointsIndex).toInt(),
                        dedicatedPremium = statement.getLong(dedicatedPremiumIndex).toInt(),
                        checkedIn = (statement.getLong(checkedInIndex).toInt() != 0),
                        vipState = (statement.getLong(vipStateIndex).toInt() != 0),
                        lastLoginType = statement.getLong(lastLoginTypeIndex).toInt(),
                        token = if (statement.isNull(tokenIndex)) null else statement.getText(tokenIndex),
                        lastLoginTime = if (statement.isNull(lastLoginTimeIndex)) null else statement.getLong(lastLoginTimeIndex).toInt(),
                        expireTime = statement.getLong(expireTimeIndex),
                        deadline = statement.getLong(deadlineIndex),
                        lang = statement.getText(langIndex),
                        userIdentity = statement.getLong(userIdentityIndex).toInt(),
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
                    
            // Returns the uid of the most recent logged-in user as a list with zero or one
            // element.
            23 -> 
        let {
            val connection = model as DbConnection
            // Selects only uid, so the result has a single column and index 0 refers to it.
            val statement = connection.prepare("select user.uid from user where token is not NULL order by lastLoginTime desc limit 1")
            try {
                val list = ArrayList<Int>()
                while (statement.step()) {
                    // getLong then toInt keeps the low 32 bits, which matches the Int uid used by
                    // UserEntity in the other branches.
                    list.add(statement.getLong(0).toInt())
                }
                // An empty list means no user has a token, and limit 1 caps the size at one.
                list
            } finally {
                statement.close()
            }
        }
                    
            // Returns every stored user, with or without a token, ordered by lastLoginTime
            // descending.
            24 -> 
        let {
            val connection = model as DbConnection
            // Unlike branches 20 and 22, there is no token filter, so logged-out users are
            // included.
            val statement = connection.prepare("select * from user order by lastLoginTime desc")
            try {
                val uidIndex = androidx.room.util.getColumnIndexOrThrow(statement, "uid")
                val nickIndex = androidx.room.util.getColumnIndexOrThrow(statement, "nick")
                val avatarIndex = androidx.room.util.getColumnIndexOrThrow(statement, "avatar")
                val mobileIndex = androidx.room.util.getColumnIndexOrThrow(statement, "mobile")
                val emailIndex = androidx.room.util.getColumnIndexOrThrow(statement, "email")
                val emailVerifyIndex = androidx.room.util.getColumnIndexOrThrow(statement, "email_verify")
                val regTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "regTime")
                val vipLevelIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipLevel")
                val vipTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipTime")
                val vipExpiredTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipExpiredTime")
                val coinIndex = androidx.room.util.getColumnIndexOrThrow(statement, "coin")
                val premiumIndex = androidx.room.util.getColumnIndexOrThrow(statement, "premium")
                val premiumNewIndex = androidx.room.util.getColumnIndexOrThrow(statement, "premium_new")
                val userPointsIndex = androidx.room.util.getColumnIndexOrThrow(statement, "user_points")
                val dedicatedPremiumIndex = androidx.room.util.getColumnIndexOrThrow(statement, "dedicated_premium")
                val checkedInIndex = androidx.room.util.getColumnIndexOrThrow(statement, "checkedIn")
                val vipStateIndex = androidx.room.util.getColumnIndexOrThrow(statement, "vipState")
                val lastLoginTypeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lastLoginType")
                val tokenIndex = androidx.room.util.getColumnIndexOrThrow(statement, "token")
                val lastLoginTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lastLoginTime")
                val expireTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "expire_time")
                val deadlineIndex = androidx.room.util.getColumnIndexOrThrow(statement, "deadline")
                val langIndex = androidx.room.util.getColumnIndexOrThrow(statement, "lang")
                val userIdentityIndex = androidx.room.util.getColumnIndexOrThrow(statement, "user_identity")
                // No users yields an empty list, never null.
                val list = ArrayList<UserEntity>()
                // Builds one UserEntity per row with the same column conversions as the
                // single-user branches, in query order.
                while (statement.step()) {
                    list.add(
                        UserEntity(
                            uid = statement.getLong(uidIndex).toInt(),
                            nick = statement.getText(nickIndex),
                            avatar = statement.getText(avatarIndex),
                            mobile = statement.getText(mobileIndex),
                            email = statement.getText(emailIndex),
                            emailVerify = statement.getLong(emailVerifyIndex).toInt(),
                            regTime = statement.getLong(regTimeIndex),
                            vipLevel = statement.getLong(vipLevelIndex).toInt(),
                            vipTime = statement.getLong(vipTimeIndex),
                            vipExpiredTime = statement.getLong(vipExpiredTimeIndex),
                            coin = statement.getLong(coinIndex).toInt(),
                            premium = statement.getLong(premiumIndex).toInt(),
                            premiumNew = statement.getLong(premiumNewIndex).toInt(),
                            userPoints = statement.getLong(userPointsIndex).toInt(),
                            dedicatedPremium = statement.getLong(dedicatedPremiumIndex).toInt(),
                            checkedIn = (statement.getLong(checkedInIndex).toInt() != 0),
                            vipState = (statement.getLong(vipStateIndex).toInt() != 0),
                            lastLoginType = statement.getLong(lastLoginTypeIndex).toInt(),
                            token = if (statement.isNull(tokenIndex)) null else statement.getText(tokenIndex),
                            lastLoginTime = if (statement.isNull(lastLoginTimeIndex)) null else statement.getLong(lastLoginTimeIndex).toInt(),
                            expireTime = statement.getLong(expireTimeIndex),
                            deadline = statement.getLong(deadlineIndex),
                            lang = statement.getText(langIndex),
                            userIdentity = statement.getLong(userIdentityIndex).toInt(),
                        )
                    )
                }
                list
            } finally {
                statement.close()
            }
        }
                    
            // Takes an HttpClient and returns Unit after configuring it.
            25 -> 
        let {
            val client = model as HttpClient
            // Installs the default transformers on the given client and returns Unit, so callers
            // get nothing back from this branch.
            client.defaultTransformers()
            Unit
        }
                    
            // Ignores model entirely and returns Unit, so any argument, including null, is
            // accepted.
            26 -> 
        let {
            Unit
        }
                    
            // Type-checks a Ktor Android engine config and returns Unit without changing it.
            27 -> 
        let {
            // The non-null cast throws if model is null or another config type.
            val t = model as AndroidEngineConfig
            Unit
        }
                    
            // Type-checks an HTTPS connection and returns Unit without touching it.
            28 -> 
        let {
            // Throws for a plain HttpURLConnection that is not HTTPS, as well as for null.
            val t = model as HttpsURLConnection
            Unit
        }
                    
            else -> 
        let {
            // Reached for every unmatched type value, and throws unless model is a non-null
            // HttpURLConnection, which includes HTTPS connections.
            val t = model as HttpURLConnection
            Unit
        }
            
        }
    }
}
