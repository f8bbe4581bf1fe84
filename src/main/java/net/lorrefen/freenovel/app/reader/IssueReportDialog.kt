/*
 * Bottom-anchored dialog fragment where the user picks an issue type from a radio group, types a
 * description and submits both through onSubmitListener. The title comes from the "text" argument.
 * ensureViewAndClicks wires the submit button and a stream built from the report field, which
 * keeps the character counter in step with the input and trims anything past 500. It reads binding
 * with !!, so binding must be non-null whenever it or its callbacks run.
 */
package net.lorrefen.freenovel.app.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import databinding.ReportIssueFragBinding
import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.R
import v8.n0_2

class IssueReportDialog : BaseBindingFragment<ReportIssueFragBinding>() {

    /**
     * Called on submit with the issue code and the typed text; when it is null, submit only
     * dismisses.
     */
    var onSubmitListener: ((Int, String) -> Unit)? = null

    /**
     * Read once on first access; falls back to an empty string when there are no arguments or no
     * "text" key.
     */
    val text by lazy {
        arguments?.getString("text") ?: ""
    }

    /**
     * Radio button ids mapped to the issue codes passed to onSubmitListener.
     */
    val issueTypes = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6
    )

    /**
     * Themed with BottomSheetEditStyle; a tap outside the window cancels the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Runs in onStart because the dialog window exists by then: full width, height of its content,
     * transparent background and pinned to the bottom edge.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportIssueFragBinding {
        return ReportIssueFragBinding.inflate(inflater, container, false)
    }

    override fun ensureViewAndClicks() {
        binding!!.title.text = text
        binding!!.submitButton.setOnClickListener {
            // Looks up the code of the checked radio button, so report_issue_type_5 yields 5, and
            // runs the listener before the dialog is dismissed.
            onSubmitListener?.invoke(issueTypes[binding!!.radioGroup.checkedRadioButtonId]!!, binding!!.reportIssueContent.text.toString())
            dismiss()
        }
        // Each event updates the counter with the length of its b value, in the accent colour when
        // non-empty and in #898989 gray when empty.
        n0_2.f(binding!!.reportIssueContent)
            .doOnNext {
                binding!!.count.text = (it.b?.length ?: 0).toString()
                binding!!.count.setTextColor(
                    if (!it.b.isNullOrEmpty()) {
                        ContextCompat.getColor(requireContext(), R.color.colorAccent)
                    } else {
                        Color.parseColor("#898989")
                    }
                )
            }
            // Cap the report text at 500 characters
            .filter { (it.b?.length ?: 0) > 500 }
            .doOnNext {
                binding!!.count.text = "500"
                // With 503 characters, delete(500, 503) drops the last three, and the counter
                // shows 500.
                it.b?.let { editable -> editable.delete(500, editable.length) }
            }
            .subscribe()
    }

    companion object {
        const val defaultIndex = 0
    }
}
