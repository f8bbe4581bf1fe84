/*
 * Performs one session action on the SessionManager, chosen by kind: applying a signed-in user,
 * announcing a user change, logging out, storing VIP state or balances, or starting remote VIP and
 * balance requests. Fetch kinds 4, 7 and 8 each build another UserActionHandler, of kind 9, 5 or
 * 6, to save the response, so the storing branches are reached both directly and through those
 * chains. Every kind outside 0 to 8 treats its argument as a VIP owner model to save.
 */
package app.repository

import lj.BookApi
import app.book.entity.UserEntity
import app.callback.TypedCallback
import app.callbacks2.TaggedCallback
import app.callbacks2.TaggedFunction
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.UserVipOwnerModel
import app.util2.DimenUtils
import functions.Function1
import app.model.MessageInfo
import app.model.UserVipOwner
import net.lorrefen.freenovel.app.reader.new_refactor.CallbackWrapper

class UserActionHandler(val owner: SessionManager, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val userEntity = p1 as UserEntity
                val manager = owner
                val token = userEntity.token
                // Token, API token, user summary and pointsBalance are set together; pointsBalance
                // takes the user's uid, which VipInfoSupplier uses for its > 0 check and its cache
                // key.
                manager.authToken = token
                // A null token is passed on as an empty string.
                manager.remoteApi.y(token ?: "")
                manager.currentUser = DimenUtils.toUserSummary(userEntity)
                manager.pointsBalance = userEntity.uid
                Unit
            }
            1 -> {
                val userEntity = p1 as UserEntity
                val manager = owner
                // Publishes currentUser rather than the entity argument, so kind 0 must run first
                // for the event to carry the new user.
                manager.userSubject.onNext(UserChangeEvent(manager.currentUser))
                Unit
            }
            2 -> {
                p1 as MessageInfo
                // The message is only type-checked; logout happens whatever it contains.
                owner.logout()
                Unit
            }
            3 -> {
                val userVipOwner = p1 as UserVipOwner
                val manager = owner
                userVipOwner.toString()
                if (userVipOwner.autoRenewing) {
                    userVipOwner.skuId.isBlank()
                }
                // Of the VIP fields, only the opening flag is kept, as isRefreshing.
                manager.isRefreshing = userVipOwner.opening
                Unit
            }
            4 -> {
                val subscription = owner.remoteApi.b as BookApi
                val source = subscription.getVipDetail()
                // Kind 9 falls to the else branch, so the VIP detail response is saved through
                // saveVipOwner.
                val handler = UserActionHandler(owner, 9)
                val handlerCallback = TaggedCallback(handler, 2)
                val withSuccess = io.reactivex.internal.operators.single.e_2(source, handlerCallback, 1)
                // p1 must not be null here, or the !! throws a NullPointerException before the
                // request is wired.
                val consumer = TaggedFunction(p1!!, 2)
                val consumer2 = TaggedCallback(consumer, 3)
                val mapped = io.reactivex.internal.operators.single.f_2(withSuccess, consumer2, 2)
                val listener = TypedCallback(p1, 2)
                // Unlike the storing kinds, this branch returns the result of this final call, not
                // Unit.
                io.reactivex.internal.operators.single.k(mapped, listener, null)
            }
            5 -> {
                val balance = p1 as BalanceModel
                val database = owner.database
                // Kinds 5 and 6 store all five balance fields the same way; they differ only in
                // which fetch kind, 7 or 8, creates them.
                database.saveBalance(balance.coin, balance.premium, balance.dedicatedPremium, balance.premiumNew, balance.userPoints)
                Unit
            }
            6 -> {
                val balance = p1 as BalanceModel
                val database = owner.database
                database.saveBalance(balance.coin, balance.premium, balance.dedicatedPremium, balance.premiumNew, balance.userPoints)
                Unit
            }
            7 -> {
                val subscription = owner.remoteApi.b as BookApi
                val source = subscription.getBalance()
                // Same shape as kind 4: the balance response is saved through kind 5 before p1 is
                // wrapped for the later steps; kind 8 repeats this with kind 6 and other wrapper
                // tags.
                val handler = UserActionHandler(owner, 5)
                val handlerCallback = CallbackWrapper(handler, 25)
                val withSuccess = io.reactivex.internal.operators.single.e_2(source, handlerCallback, 1)
                val consumer = TaggedFunction(p1!!, 0)
                val consumer2 = CallbackWrapper(consumer, 26)
                val mapped = io.reactivex.internal.operators.single.f_2(withSuccess, consumer2, 2)
                val listener = TypedCallback(p1, 3)
                io.reactivex.internal.operators.single.k(mapped, listener, null)
            }
            8 -> {
                val subscription = owner.remoteApi.b as BookApi
                val source = subscription.getBalance()
                val handler = UserActionHandler(owner, 6)
                val handlerCallback = CallbackWrapper(handler, 27)
                val withSuccess = io.reactivex.internal.operators.single.e_2(source, handlerCallback, 1)
                val consumer = TaggedFunction(p1!!, 1)
                val consumer2 = CallbackWrapper(consumer, 28)
                val mapped = io.reactivex.internal.operators.single.f_2(withSuccess, consumer2, 2)
                val listener = TypedCallback(p1, 4)
                io.reactivex.internal.operators.single.k(mapped, listener, null)
            }
            else -> {
                val userVipOwnerModel = p1 as UserVipOwnerModel
                val database = owner.database
                // Reached for kind 9 and every other unlisted kind; a value that is not a
                // UserVipOwnerModel throws ClassCastException.
                database.saveVipOwner(userVipOwnerModel)
                Unit
            }
        }
    }
}
