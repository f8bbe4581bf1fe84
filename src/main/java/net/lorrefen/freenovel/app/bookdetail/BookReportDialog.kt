/*
 * Shows a dialog fixed to the bottom of the screen in which the user picks one of five report
 * reasons and sends it. onCreateDialog fills the map from radio button id to reason text before
 * onCreateView binds the layout. onViewCreated then attaches ReportClickListener for closing,
 * sending and copying the contact address, and ReportCheckListener for the choice group. Those
 * listeners read both lateinit fields, so the fields must be set before any click.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.BookReportDialogBinding
import app.widget.ReportCheckListener
import net.lorrefen.freenovel.R

class BookReportDialog: DialogFragment() {
    internal lateinit var mBinding: BookReportDialogBinding
    internal lateinit var _issueType: Map<Int, String>
    /**
     * Receives the chosen reason text; if it is unset, sending still calls onItemSelected and
     * dismisses the dialog but delivers no reason.
     */
    internal var issueCallback: ((String) -> Any)? = null
    /** Told once a report reason is chosen and sent. */
    var onItemSelected: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(requireContext(), R.style.BottomSheetEditStyle).also {
        it.setCancelable(true)
        it.setCanceledOnTouchOutside(true)

        // Keys are the radio button ids of the choice group, so the id checked at send time looks
        // up its reason text.
        _issueType = mapOf(
            R.id.book_report_type1 to getString(R.string.book_report_content1),
            R.id.book_report_type2 to getString(R.string.book_report_content2),
            R.id.book_report_type3 to getString(R.string.book_report_content3),
            R.id.book_report_type4 to getString(R.string.book_report_content4),
            R.id.book_report_type5 to getString(R.string.book_report_content5))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout params are not applied; onStart sizes
        // the window instead.
        mBinding = BookReportDialogBinding.bind(inflater.inflate(R.layout.book_report_dialog, null, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // Full width and content height at the bottom, over a transparent background so
                // only the layout's own background shows.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        with(mBinding) {
            bookReportClose.setOnClickListener(ReportClickListener(this@BookReportDialog, 0))
            bookReportType.setOnCheckedChangeListener(ReportCheckListener(this@BookReportDialog, 1))
            bookReportButton.setOnClickListener(ReportClickListener(this@BookReportDialog, 1))

            // The address is put into the format string, and the span colors the text from the
            // address's first occurrence to the end, only while a context is attached.
            String.format(getString(R.string.report_email), "help@reader.example").apply {
                reportDiaOtherEmail.text = SpannableStringBuilder(this).apply {
                    context?.run {
                        setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccentVariantDarker)),
                            indexOf("help@reader.example"), length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            reportDiaOtherEmail.setOnClickListener(ReportClickListener(this@BookReportDialog, 2))

        }

    }
}
