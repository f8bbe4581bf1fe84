/*
 * Turns Resource events from the account view model into dialog, toast and list updates on the
 * settings fragment. The fragment attaches code 0 to errorSubject for unlink results and code 1 to
 * resultSubject for link results, so any code other than 0 takes the link path. It serves as both
 * a Kotlin function and an RxJava Consumer, so it can be passed straight to doOnNext. States other
 * than loading, success and ApiError fall through the when and are ignored.
 */
package net.lorrefen.freenovel.app.settings.account

import app.model.AccountList
import net.lorrefen.freenovel.R
import state.ApiError
import state.LoadSuccess
import state.LoadingState
import state.Resource

class AccountSettingEventHandler(private val fragment: AccountSettingFragment, private val action: Int) : (Resource<*>) -> Unit,
    io.reactivex.functions.Consumer<Any?> {
    /**
     * doOnNext calls this entry point; the unchecked cast means any event that is not a Resource
     * fails here before invoke runs.
     */
    override fun accept(event: Any?) = invoke(event as Resource<*>)

    override fun invoke(event: Resource<*>) {

        when (this.action) {
            0 -> {
                when (event.state) {
                    // The unlink path shows no loading dialog, so there is nothing to show or
                    // dismiss.
                    LoadingState -> {
                    }
                    LoadSuccess -> {
                        // On unlink success the list is read again from the view model's
                        // boundAccounts, not from the event's data.
                        fragment.setUpBindAccounts(fragment.viewModel.boundAccounts as List<AccountList>)
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.unBindSuccess))
                    }

                    is ApiError -> {
                        val context = fragment.requireContext()
                        // The smart cast from the is check is not used; the state is cast
                        // explicitly to read code and message.
                        val error = event.state as ApiError
                        val message = com.facebook.appevents.k.errorText(context, error.code, error.message)
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), message)
                    }
                }
            }
            else -> {
                // Link results, which follow a provider login started by the click listener.
                when (event.state) {
                    LoadingState -> {
                        // This re-shows the same dialog the click listener may already have
                        // opened, with the same linking text.
                        fragment.mLoadingDialog.text = fragment.getString(R.string.account_linking)
                        fragment.mLoadingDialog.show()
                    }
                    LoadSuccess -> {
                        val dialog = fragment.mLoadingDialog
                        // 关闭对话框
                        dialog.dismiss()
                        // 埋点
                        com.facebook.appevents.k.markAccountBound()
                        // 成功提示
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.account_bind_success_toast))
                        // 更新UI
                        fragment.setUpBindAccounts(event.data as List<AccountList>?)
                    }

                    is ApiError -> {
                        // Dismissed before the error toast, as on success, so a failed link does
                        // not leave the dialog on screen.
                        val dialog = fragment.mLoadingDialog
                        dialog.dismiss()
                        val context = fragment.requireContext()
                        val error = event.state as ApiError
                        val message = com.facebook.appevents.k.errorText(context, error.code, error.message)
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), message)
                    }
                }
            }
        }
    }
}
