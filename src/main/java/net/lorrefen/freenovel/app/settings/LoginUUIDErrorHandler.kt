/*
 * Turns a login error into a bare signal on loginSubject and discards the error's details.
 */
package net.lorrefen.freenovel.app.settings

import model.LoginError

private class LoginUUIDErrorHandler(private val model: SettingViewModel) :
    (LoginError) -> Unit {
    override fun invoke(it: LoginError) {
        model.loginSubject.onNext(Any())
    }
}
