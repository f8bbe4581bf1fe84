/*
 * Shows a message dialog whose title, message and two button labels come from optional fragment
 * arguments; any that is absent keeps the layout's own text. The binding is created in
 * onCreateView, filled and wired in onViewCreated, and cleared in onDestroyView, so it is non-null
 * only between those calls. Each button runs its callback and then dismisses, and onResume sizes
 * the window.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.R
import app.binding.DialogMessageBinding

/**
 * Excludes this dialog from the analytics SDK's automatic screen-view tracking.
 */
@SensorsDataIgnoreTrackAppViewScreen
class NormalDialog : DialogFragment() {
    /**
     * Message dialog with "title", "message", "confirm" and "cancel" arguments; only the positive
     * button's callback can be replaced.
     */
    var binding: DialogMessageBinding? = null

    /**
     * Run by the negative button before it dismisses; it stays an empty lambda, so that button
     * only closes the dialog.
     */
    val onCountChanged: () -> Unit = {}

    /**
     * The click handler reads this field at click time, so a callback set any time before the
     * click is the one that runs.
     */
    var onSelectionChanged: () -> Unit = {}

    fun onSelectionChangedListener(callback: () -> Unit){
        onSelectionChanged = callback
    }

    /**
     * Each argument is read once, on first access; missing arguments or a missing key give null,
     * and the matching view is left untouched.
     */
    private val titleText: String? by lazy { arguments?.getString("title") }
    private val messageText: String? by lazy { arguments?.getString("message") }
    private val confirmText: String? by lazy { arguments?.getString("confirm") }
    private val cancelText: String? by lazy { arguments?.getString("cancel") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            // A tap outside closes the dialog without running either callback.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DialogMessageBinding.bind(inflater.inflate(R.layout.dialog_nomal,container,false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleText?.let { binding!!.title.text = it }
        messageText?.let { binding!!.content.text = it }
        // "confirm" labels the negative button and "cancel" the positive one.
        confirmText?.let { binding!!.negative.text = it }
        cancelText?.let { binding!!.positive.text = it }

        binding!!.negative.setOnClickListener {
            onCountChanged()
            dismiss()
        }
        binding!!.positive.setOnClickListener {
            onSelectionChanged()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val dm = requireContext().resources.displayMetrics
        // The width is 83% of the screen, truncated, and is reapplied on every resume: 1080 px
        // gives 896 px. The height follows the content.
        dialog?.window?.setLayout((dm.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Dropping the binding releases the views; any binding!! reached after this point throws.
        binding = null
        super.onDestroyView()
    }
}
