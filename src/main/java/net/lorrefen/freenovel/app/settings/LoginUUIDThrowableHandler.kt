/*
 * Turns any thrown failure into the same bare loginSubject signal and ignores the exception.
 */
package net.lorrefen.freenovel.app.settings

private class LoginUUIDThrowableHandler(private val model: SettingViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.loginSubject.onNext(Any())
    }
}
