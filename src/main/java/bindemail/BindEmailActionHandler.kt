/*
 * Forwards one value into the view model, with kind choosing the branch. Kinds 0, 2, 4 and 6 push
 * the value into updateUserInfo, emailIsValid, completeEnable or pwdIsValid. Kind 1 is the only
 * branch that returns something other than Unit: the result of userRepository.fetchUser(). Kinds
 * 3, 5 and any number not listed treat the value as a Throwable and turn it into a MessageInfo on
 * errInfo.
 */
package bindemail


import app.model.MessageInfo
import app.model.UserProfile

class BindEmailActionHandler(
    private val viewModel: EmailBindViewModel,
    private val kind: Int
): (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val userInfo = arg as UserProfile
                viewModel.updateUserInfo.onNext(userInfo)
                return Unit
            }
            1 -> {
                val verifyIsValid = arg as MessageInfo
                // The MessageInfo cast is kept only so that a value of another type fails here;
                // its content is not used.
                return viewModel.userRepository.fetchUser()
            }
            2 -> {
                val msg = arg as MessageInfo
                viewModel.emailIsValid.onNext(msg)
                return Unit
            }
            3 -> {
                val err = arg as Throwable
                viewModel.errInfo.onNext(MessageInfo(app.dispatch.ErrorHandler.toResolvedError(err).code, app.dispatch.ErrorHandler.toResolvedError(err).desc))
                return Unit
            }
            4 -> {
                val verifyIsValid = arg as Boolean
                viewModel.completeEnable.onNext(verifyIsValid)
                return Unit
            }
            5 -> {
                val err = arg as Throwable
                viewModel.errInfo.onNext(MessageInfo(app.dispatch.ErrorHandler.toResolvedError(err).code, app.dispatch.ErrorHandler.toResolvedError(err).desc))
                return Unit
            }
            6 -> {
                val msg = arg as MessageInfo
                viewModel.pwdIsValid.onNext(msg)
                return Unit
            }
        }
        // Kinds 3, 5 and any other number end up here. A non-Throwable argument throws
        // ClassCastException.
        val err = arg as Throwable
        viewModel.errInfo.onNext(MessageInfo(app.dispatch.ErrorHandler.toResolvedError(err).code, app.dispatch.ErrorHandler.toResolvedError(err).desc))
        return Unit
    }
}
