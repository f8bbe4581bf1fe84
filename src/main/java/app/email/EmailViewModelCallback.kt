/*
 * Maps repository results and failures onto EmailViewModel's subjects, and the constructor integer
 * chooses the branch. Branches 0, 2 and 4 forward the value to inputSubject, verifySubject and
 * codeSubject. Branch 3 and the default turn a Throwable into a MessageInfo carrying the resolved
 * code and description, and push it to errorSubject.
 */
package app.email

import app.model.MessageInfo
import app.model.UserProfile
import functions.Function1

class EmailViewModelCallback constructor(private val viewModel: EmailViewModel, private val type: Int) :
    Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any {
        when (type) {
            0 -> {
                val data = it as UserProfile
                viewModel.inputSubject.onNext(data)
            }
            1 -> {
                val result = it as MessageInfo
                // This is the only branch that returns something other than Unit. The incoming
                // result is ignored, and the value from fetchUser() is returned in its place.
                return viewModel.repository.fetchUser()
            }
            2 -> {
                val result = it as MessageInfo
                viewModel.verifySubject.onNext(result)
            }
            3 -> {
                val error = it as Throwable
                viewModel.errorSubject.onNext(MessageInfo(app.dispatch.ErrorHandler.toResolvedError(error).code, app.dispatch.ErrorHandler.toResolvedError(error).desc))

            }
            4 -> {
                val result = it as MessageInfo
                viewModel.codeSubject.onNext(result)
            }
            else -> {
                val error = it as Throwable
                viewModel.errorSubject.onNext(MessageInfo(app.dispatch.ErrorHandler.toResolvedError(error).code, app.dispatch.ErrorHandler.toResolvedError(error).desc))
            }
        }
        return Unit
    }

}
