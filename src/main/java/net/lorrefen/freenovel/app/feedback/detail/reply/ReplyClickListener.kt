/*
 * Handles the two buttons of ReplyDialog, chosen by type: 0 submits and any other value closes. A
 * submit with blank trimmed text and an empty image grid only shows a toast. Otherwise it shows
 * the dialog's loading indicator and starts the work on IoScheduler. The disposable is kept in
 * viewDisposables, so it is cleared with the dialog's view.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply

import android.view.View
import androidx.compose.ui.graphics.layer.n_2
import app.dispatch.SwitchRunnable
import scheduling.IoScheduler
import net.lorrefen.freenovel.R

class ReplyClickListener(private val owner: ReplyDialog, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                if (owner.binding.replyFeedBackEditInput.text.toString().trim().isEmpty() && owner.imageAdapter.itemCount == 0) {
                    com.bumptech.glide.c_2.showToast(owner.requireContext(), owner.getString(R.string.error_report_empty_hint))
                } else {
                    // The loading dialog stays up until ReplyDialogCallback type 0 receives a
                    // MessageInfo and dismisses it.
                    owner.mLoadingDialog.show()
                    val disposable = io.reactivex.internal.operators.completable.d_2(SwitchRunnable(owner, 5), 1)
                        .subscribeOn(IoScheduler.scheduler).subscribe()
                    owner.viewDisposables.add(disposable)
                }
            }
            else -> {
                //关闭弹窗
                n_2.setKeyboardShown(owner.view?.rootView, false)
                owner.dismiss()
            }
        }
    }
}
