/*
 * Handles user-profile work for ReaderViewModel, with action choosing the branch. Action 0 records
 * a new profile's id and author state, and starts an expiry timer. Action 1 returns the user fetch
 * from the repository instead of Unit. Any other value clears the state, and the timer created in
 * action 0 runs this action when it fires. The owner's count, flag and subscription fields persist
 * between calls and decide what each profile changes.
 */
package app.reader

import io.reactivex.internal.observers.LambdaObserver
import app.callbacks2.TaggedCallback
import app.model.UserProfile
import io.reactivex.Observable as DelayedSingle
import schedulers.AppSchedulers
import java.util.concurrent.TimeUnit

class ObserverAction(owner: ReaderViewModel, action: Int) : (Any?) -> Any? {
    val action: Int = action
    val owner: ReaderViewModel = owner

    override fun invoke(o: Any?): Any? {
        when(action){
            0 -> {
                val profile = o as UserProfile
                val id: Int = profile.id
                val last = owner.count
                // results emits only when a known id changes, for example from 5 to 7; the first
                // profile, seen while count is null, emits nothing.
                if (last != null && last != id) {
                    owner.count = id
                    owner.results.onNext(true)
                }
                owner.count = id
                // This branch runs on the first profile and on each change of isAuthor. A repeated
                // value keeps the timer that is already running.
                if (owner.flag === null || owner.flag != profile.isAuthor) {
                    owner.flag = profile.isAuthor
                    owner.state.i(profile.isAuthor)

                    // Resets the state to false once the profile's expire time has passed.
                    val delay = profile.expireTime - System.currentTimeMillis() / 1000
                    val parent = owner.disposables
                    val child = owner.subscription
                    // The previous timer subscription is passed to parent.remove before the new one is
                    // created, so at most one expiry timer is tracked.
                    if (child != null) {
                        parent.remove(child)
                    }
                    val child1 =
                        io.reactivex.internal.operators.observable.j(
                            DelayedSingle.timer(
                                delay,
                                TimeUnit.SECONDS,
                                AppSchedulers.BACKGROUND
                            )
                                .observeOn(AppSchedulers.mainThread()), TaggedCallback(
                                ObserverAction(
                                    owner,
                                    2
                                ), 7), 0)
                            .b()
                    // Keeping the timer in subscription lets the next author change find it and
                    // remove it from disposables.
                    owner.subscription = child1 as LambdaObserver<*>
                    parent.add(child1)
                }
                return Unit
            }
            // Unlike the other branches, this one returns the wrapped fetch result, so a caller
            // can chain on it.
            1 -> {
                val signal = owner.repository.fetchUser()

                return io.reactivex.internal.operators.completable.d_2(
                    io.reactivex.internal.operators.completable.d_2(signal, 2),
                    3
                )
            }
            else -> {
                owner.state.i(false)
                return Unit
            }
        }
    }
}
