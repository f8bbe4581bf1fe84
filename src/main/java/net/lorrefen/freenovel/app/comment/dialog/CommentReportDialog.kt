/*
 * Shows a centered report dialog whose view comes from a binding inflated in onCreateView and
 * whose window is sized in onStart. The close button, the report button and the report type radio
 * group get listeners built with this fragment and a case index.
 */
package net.lorrefen.freenovel.app.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.BookReportBinding
import listener.CheckedChangeListener
import net.lorrefen.freenovel.R

class CommentReportDialog : DialogFragment() {
    /** Radio button id -> complaint type, made lazily by CommentDialogSupplier case 1. */
    @Suppress("UNCHECKED_CAST")
    val sharedLazy = lazy { CommentDialogSupplier(1).invoke() as Map<Int, Int>? }
    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    lateinit var mBinding: BookReportBinding
    var submitCallback: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the window size is set in onStart instead.
        mBinding = BookReportBinding.bind(inflater.inflate(R.layout.book_comment_report_dialog, null, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The width is 83% of the screen: for example, 1080 pixels gives 896. The height wraps the
        // content.
        dialog?.window?.setLayout(((resources.displayMetrics.widthPixels) * .83f).toInt(),
                                  ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnClose.setOnClickListener(ReportDialogClickListener(this, 0))
        mBinding.reportTypes.setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        mBinding.btnReport.setOnClickListener(ReportDialogClickListener(this, 1))
    }
}
