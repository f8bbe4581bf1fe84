/*
 * Shows a dialog where the user types an error report about a web page, optionally attaching a
 * screenshot, and sends it through WebReportViewModel. The page address and screenshot path come
 * from the fragment arguments. setupViews wires the typed-character counter, the screenshot
 * toggle, and the close and submit buttons, then listens on the view model's resultSubject. Each
 * result shows a toast, and only LoadSuccess closes the dialog, so after a failed submit the typed
 * text stays in place for another try.
 */
package net.lorrefen.freenovel.app.web

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding3.widget.textChangeEvents
import app.binding.ReportErrorBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import app.model.MessageInfo
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.settings.account.SharedViewModelFactory
import state.LoadSuccess

class WebReportDialog : BaseDialogFragment<ReportErrorBinding>() {

    private val webUrl: String by lazy {
        arguments?.getString("web_url") ?: ""
    }

    private val photoFile: String by lazy {
        arguments?.getString("photo_file") ?: ""
    }
    private val viewModel: WebReportViewModel by lazy {
        ViewModelProvider(this, SharedViewModelFactory(2))[WebReportViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ReportErrorBinding {
        return ReportErrorBinding.bind(inflater.inflate(R.layout.dialog_web_report_error, parent, false))
    }

    /**
     * The window is sized here, once the dialog window exists, to 83% of the screen width with
     * height following content; for example 1080 px gives (1080 * 0.83).toInt() = 896 px.
     */
    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setupViews() {
        // 字数提示，已输入的字数高亮
        disposables.add(binding!!.reportErrorEditInput.textChangeEvents()
                .doOnNext { event ->
                    val old = event.text
                    // The count is followed by the fixed "/500", which is four characters long, so
                    // the span below ends at text.length - 4. For example, 12 typed characters
                    // give "12/500" and only "12" is coloured, while an empty field shows "0/500"
                    // with no colour.
                    val text = String.format("%s/500", old?.length ?: 0)
                    val ss = SpannableStringBuilder(text)
                    if (old.isNullOrEmpty().not()) {
                        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)), 0, text.length - 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    binding!!.reportErrorEditCount.text = ss
                }
                .map { it.text.toString() }
                .doOnNext { }
                .subscribe())
        // The screenshot is loaded straight from its path with the disk cache off, so a new
        // capture saved under the same path is not replaced by a cached copy.
        Glide.with(binding!!.webReportScreenshot)
                .load(photoFile)
                .v()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding!!.webReportScreenshot)
        disposables.add(com.facebook.appevents.cloudbridge.c_2.clicks(binding!!.webReportErrorCb)
                .subscribe {
                    binding!!.webReportScreenshot.visibility = if (binding!!.webReportErrorCb.isChecked) View.VISIBLE else View.GONE
                })
        disposables.add(com.facebook.appevents.cloudbridge.c_2.clicks(binding!!.reportClose).subscribe {
            dismiss()
        })
        disposables.add(com.facebook.appevents.cloudbridge.c_2.clicks(binding!!.submit).subscribe {
            // Surrounding whitespace is trimmed before sending; when the box is checked but the
            // path is blank, no file is sent.
            val input = binding!!.reportErrorEditInput.text.toString().trim()
            if (binding!!.webReportErrorCb.isChecked) {
                viewModel.submit(input, webUrl, if (photoFile.isBlank().not()) File(photoFile) else null)
            } else {
                viewModel.submit(input, webUrl, null)
            }
        })
        disposables.add(viewModel.resultSubject.hide() //
                .observeOn(AndroidSchedulers.mainThread()) //
                .doOnNext {
                    val data: MessageInfo? = it.data as MessageInfo?
                    com.bumptech.glide.c_2.showToast(requireContext(), data?.desc)
                    if (it.state == LoadSuccess) {
                        dismiss()
                    }
                }
                .subscribe())
    }

}
