/*
 * Shows a bottom-anchored dialog for reporting an issue with a piece of text, using a binding
 * supplied through createBinding. setupViews shows the text, attaches the report button's click
 * listener, and builds a chain on the content input's change events. In that chain each edit first
 * updates the character counter, then passes a filter stage, and then text over the limit is
 * trimmed.
 */
package app.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import app.binding.ReportIssueBinding
import app.callbacks2.TaggedCallback
import net.lorrefen.freenovel.app.profile.ProfileClickListener
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import com.jakewharton.rxbinding2.widget.RxTextView

/**
 * Bottom-sheet dialog for reporting an issue about the selected text passed in the "text"
 * argument.
 */
class ReportIssueDialog : BaseDialogFragment<ReportIssueBinding>() {
    /**
     * A missing "text" argument gives null, which leaves the selection view empty.
     */
    private val issueText: String? by lazy { arguments?.getString("text") }
    var onSubmit: ((Int, String) -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle).apply {
            // setCanceledOnTouchOutside(true) makes the dialog cancelable again on Android, so
            // outside taps still close it. The key listener then consumes every back-key event, so
            // back never does.
            setCancelable(false)
            setCanceledOnTouchOutside(true)
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The transparent window background lets the layout's own background show at the bottom
        // edge.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun setupViews() {

        binding!!.selectionText.text = issueText

        binding!!.reportButton.setOnClickListener(ProfileClickListener(this, 7))

        // Updates the character counter on every change, then trims input that exceeds the limit.
        val contentInput = binding!!.contentInput
        val textChanges = RxTextView.afterTextChangeEvents(contentInput)
        // Counting comes first, so the counter reflects every edit, including ones that will then
        // be trimmed.
        val counted = io.reactivex.internal.operators.observable.j(
            textChanges,
            TaggedCallback(CountWatcher(this, 0), 11),
            0
        )
        val overLimit = io.reactivex.internal.operators.observable.j(
            counted,
            TaggedCallback(MissionPredicateMapper(14), 12),
            1
        )
        // Trimming edits the text, which raises another change event, so the counter is recomputed
        // from the trimmed length.
        io.reactivex.internal.operators.observable.j(
            overLimit,
            TaggedCallback(CountWatcher(this, 1), 13),
            0
        ).b()

    }

    /**
     * Maps each issue-type view id to the number reported for it; a view id missing from the map
     * looks up as null.
     */
    val issueIds = mapOf(
        R.id.report_issue_type_1 to 1,
        R.id.report_issue_type_2 to 2,
        R.id.report_issue_type_3 to 3,
        R.id.report_issue_type_5 to 5,
        R.id.report_issue_type_6 to 6
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReportIssueBinding {
        // The layout is inflated with attachToRoot false, and the returned binding's root is the
        // dialog's content.
        return ReportIssueBinding.bind(inflater.inflate(R.layout.issue_report_frag, container,false))
    }

}
