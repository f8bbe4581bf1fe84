/*
 * Serves as a subscriber callback that pushes each value it receives into one of LoginViewModel's
 * subjects, chosen by the index given at construction. Indices 0, 1 and any unknown index go to
 * loginResult, 2 to loadingState, 3 to errorMessage and 4 to loginResult2. Each branch casts the
 * value first, so a value of the wrong type throws ClassCastException.
 */
package app.login.ui

import app.model.MessageInfo
import resource.Resource

class SubjectForwarder(private val viewModel: LoginViewModel, private val index: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                (value as Resource<*>).let(viewModel.loginResult::onNext)
            }
            1 -> {
                (value as Resource<*>).let(viewModel.loginResult::onNext)
            }
            2 -> {
                (value as Boolean).let(viewModel.loadingState::onNext)
            }
            3 -> {
                (value as Throwable).let {
                    // The Throwable is resolved into an error code and a description, which are
                    // wrapped in a MessageInfo.
                    MessageInfo(
                        app.dispatch.ErrorHandler.toResolvedError(it).code,
                        app.dispatch.ErrorHandler.toResolvedError(it).desc
                    )
                }.let(viewModel.errorMessage::onNext)
            }
            4 -> {
                (value as List<*>).let(viewModel.loginResult2::onNext)
            }
            else -> {
                (value as Resource<*>).let(viewModel.loginResult::onNext)
            }
        }
    }
}
