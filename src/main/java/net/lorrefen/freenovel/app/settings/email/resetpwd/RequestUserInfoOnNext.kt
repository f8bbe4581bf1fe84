/*
 * Pushes each received UserInfo into the view model's userInfo stream for its observers.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

import cc.UserInfo

internal class RequestUserInfoOnNext(private val viewModel: ResetPwdViewModel) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        viewModel.userInfo.onNext(userInfo)
    }
}
