/*
 * Acts on a value from a stream, depending on actionType. With 0 it logs out of the social
 * sign-in, finishes the activity and opens login. Any other value starts a background task whose
 * disposable is stored on the fragment.
 */
package app.account

import app.concurrency.IoScheduler
import app.func.ValueConsumer
import app.callback.TaskCallback
import group.deny.snsauth.SnsAuthManager

class LogoutCallback(
    private val fragment: DrawableProvider,
    private val actionType: Int
) : ValueConsumer<Any> {

    override fun accept(item: Any?) {
        if (actionType != 0) {
            val single = io.reactivex.internal.operators.single.k(
                io.reactivex.internal.operators.single.b_2(TaskCallback(20), 0),
                TaskCallback(21),
                null
            ).i(IoScheduler.DEFAULT)
            // The result goes to SettingsCallback with tag 2, and the disposable is kept in
            // fragment.disposables with the fragment's other subscriptions.
            val disposable = io.reactivex.internal.operators.single.e_2(
                single,
                CallbackAdapter(SettingsCallback(fragment, 2), 2),
                1
            ).f()
            fragment.disposables.b(disposable)
        } else {
            (fragment.snsAuthLazy.value as SnsAuthManager).logout()
            fragment.requireActivity().finish()
            com.facebook.appevents.h_2.openLogin(fragment.requireContext())
        }
    }
}
