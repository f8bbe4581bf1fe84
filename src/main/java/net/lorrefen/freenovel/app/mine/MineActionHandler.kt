/*
 * Passes a value to one of the view model's streams, picking the action by the code fixed at
 * construction. Codes 0, 2 and 3 cast the value and push it into stateObservable, errorSubject or
 * refreshObservable. Codes 1 and 4 check that the value is an Int, then start a repository fetch
 * and return it wrapped by two d_2 calls. Every other code casts the value to User for
 * profileObservable.
 */
package net.lorrefen.freenovel.app.mine

import app.model.ActOperationList
import model.MotionMenu
import model.User

class MineActionHandler(
    private val viewModel: MineViewModel,
    private val action: Int
) : (Any?) -> Any {

    /**
     * The return is either Unit or the wrapped fetch, so a caller must know which action code it
     * built.
     */
    override fun invoke(value: Any?): Any {
        when (action) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<MotionMenu>
                viewModel.stateObservable.onNext(list)
                return Unit
            }
            1 -> {
                // The cast only rejects a non-Int value. The number itself is never read.
                value as Int
                val request = viewModel.repository.fetchUser()
                val completable = io.reactivex.internal.operators.completable.d_2(request, 2)
                return io.reactivex.internal.operators.completable.d_2(completable, 3)
            }
            2 -> {
                val operations = value as ActOperationList
                viewModel.errorSubject.onNext(operations)
                return Unit
            }
            3 -> {
                val user = value as User
                viewModel.refreshObservable.onNext(user)
                return Unit
            }
            4 -> {
                value as Int
                val request = viewModel.repository.fetchVipOwner()
                val completable = io.reactivex.internal.operators.completable.d_2(request, 2)
                return io.reactivex.internal.operators.completable.d_2(completable, 3)
            }
            else -> {
                // Any code outside 0 to 4 lands here, so the value must be a User or the cast
                // throws ClassCastException.
                val user = value as User
                val isAuthor = user.isAuthor
                viewModel.profileObservable.onNext(user)
                return Unit
            }
        }
    }
}
