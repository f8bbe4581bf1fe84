/*
 * Maps any EmailCodeResult to the EmailVerifySource loaded from the view model's repository,
 * without reading the result's contents.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail

import cc.EmailCodeResult

import cd.EmailVerifySource

import com.elritix.data.UserRepository

internal class ChangeEmailViewModelVerifyEmailCodeFromChangEmailDisposable3(private val viewModel: ChangeEmailViewModel) : Function1<EmailCodeResult, EmailVerifySource> {
    /**
     * The cast throws if repository is not a UserRepository.
     */
    override fun invoke(it: EmailCodeResult): EmailVerifySource = (viewModel.repository as UserRepository).loadEmailVerifySource()
}
