/*
 * Pushes a received UserInfo into the view model's user subject unchanged.
 */
package net.lorrefen.freenovel.app.profile

import cc.UserInfo

class RequestUserFunction(private val viewModel: NickViewModel) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        viewModel.user.onNext(userInfo)
    }
}
