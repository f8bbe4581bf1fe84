/*
 * Forwards each received UserInfo to the view model's userInfoSubject via onNext, unchanged.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import cc.UserInfo

internal class RequestUserInfoDisposable1(private val viewModel: BindEmailViewModel) : (UserInfo) -> Unit {
    override operator fun invoke(userInfo: UserInfo) {
        viewModel.userInfoSubject.onNext(userInfo)
    }
}
