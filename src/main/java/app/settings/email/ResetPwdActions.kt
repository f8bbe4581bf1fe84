/*
 * Turns the results and errors of the email view model's requests into emissions on that view
 * model's subjects, with id picking how one callback slot is handled. Each error slot resolves its
 * Throwable through ErrorHandler and sends the code and description as a MessageInfo on
 * loadingSubject.
 */
package app.settings.email

import app.model.MessageInfo
import app.model.UserProfile

/**
 * vm 里各种回调
 */
class ResetPwdActions(private val vm: EmailViewModel, private val id: Int) : (Any?) -> Any? {

    /**
     * Each id expects a fixed argument type, so a mismatched p1 throws ClassCastException. Ids
     * from 10 up, and negative ids, take the else branch and act like id 7.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> vm.emailSubject.onNext(p1 as UserProfile)
        1 -> {
            val error = p1 as Throwable
            val code = app.dispatch.ErrorHandler.toResolvedError(error).code
            val desc = app.dispatch.ErrorHandler.toResolvedError(error).desc
            vm.loadingSubject.onNext(MessageInfo(code, desc))
        }
        2 -> {
            // The cast only checks the type and the value itself is unused; invoke returns
            // whatever fetchUser returns.
            p1 as MessageInfo
            vm.repository.fetchUser()
        }
        3 -> vm.verifyCodeSubject.onNext(p1 as MessageInfo)
        4 -> {
            val error = p1 as Throwable
            val code = app.dispatch.ErrorHandler.toResolvedError(error).code
            val desc = app.dispatch.ErrorHandler.toResolvedError(error).desc
            vm.loadingSubject.onNext(MessageInfo(code, desc))
        }
        5 -> vm.errorSubject.onNext(p1 as Boolean)
        6 -> {
            val error = p1 as Throwable
            val code = app.dispatch.ErrorHandler.toResolvedError(error).code
            val desc = app.dispatch.ErrorHandler.toResolvedError(error).desc
            vm.loadingSubject.onNext(MessageInfo(code, desc))
        }
        7 -> vm.resultSubject.onNext(p1 as MessageInfo)
        8 -> {
            val error = p1 as Throwable
            val code = app.dispatch.ErrorHandler.toResolvedError(error).code
            val desc = app.dispatch.ErrorHandler.toResolvedError(error).desc
            vm.loadingSubject.onNext(MessageInfo(code, desc))
        }
        9 -> {
            p1 as MessageInfo
            vm.repository.fetchUser()
        }
        else -> {
            vm.resultSubject.onNext(p1 as MessageInfo)
        }
    }
}
