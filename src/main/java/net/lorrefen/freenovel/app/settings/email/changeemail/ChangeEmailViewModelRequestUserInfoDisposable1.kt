/*
 * Pushes each UserInfo this function receives onto the view model's userInfoSubject, unchanged.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail

import cc.UserInfo

internal class ChangeEmailViewModelRequestUserInfoDisposable1(private val viewModel: ChangeEmailViewModel) : Function1<UserInfo, Unit> {
    override fun invoke(userInfo: UserInfo): Unit = viewModel.userInfoSubject.onNext(userInfo)
}
