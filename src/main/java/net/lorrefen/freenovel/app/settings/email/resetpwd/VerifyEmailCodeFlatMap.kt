package net.lorrefen.freenovel.app.settings.email.resetpwd

import cc.EmailCodeResult
import cd.EmailVerifySource
import com.elritix.data.UserRepository

/**
 * Switches from the verification result to the repository's follow-up source.
 */
internal class VerifyEmailCodeFlatMap(private val viewModel: ResetPwdViewModel) : (EmailCodeResult) -> EmailVerifySource {
    /**
     * The incoming verification result is ignored; the chain continues with the source returned by
     * emailVerifySource.
     */
    override fun invoke(it: EmailCodeResult): EmailVerifySource {
        // The cast throws ClassCastException if repository is not a UserRepository.
        return (viewModel.repository as UserRepository).emailVerifySource()
    }
}
