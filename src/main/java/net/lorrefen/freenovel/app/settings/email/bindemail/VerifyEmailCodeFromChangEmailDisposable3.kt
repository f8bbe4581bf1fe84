/*
 * Performs the same mapping as VerifyEmailCodeDisposable3: each EmailCodeResult is replaced by the
 * repository's EmailVerifySource, and the input goes unused.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import cc.EmailCodeResult
import cd.EmailVerifySource
import com.elritix.data.UserRepository

internal class VerifyEmailCodeFromChangEmailDisposable3(private val viewModel: BindEmailViewModel) :
    (EmailCodeResult) -> EmailVerifySource {
    override operator fun invoke(it: EmailCodeResult): EmailVerifySource {
        // Throws ClassCastException unless viewModel.repository is a UserRepository.
        return (viewModel.repository as UserRepository).emailVerifySource()
    }
}
