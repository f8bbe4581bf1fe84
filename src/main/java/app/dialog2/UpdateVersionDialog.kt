package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.lorrefen.freenovel.R
import app.binding.ContentDialogBinding

/**
 * Dialog that shows optional title, message and two button labels from its arguments, and runs one
 * callback per button before dismissing itself, unless "dia_dismiss" is false.
 */
class UpdateVersionDialog : DialogFragment() {
    private var binding: ContentDialogBinding? = null

    var onCountChanged: () -> Unit = {}

    fun onCountChangedListener(callback: () -> Unit) {
        onCountChanged = callback
    }

    fun onSelectionChangedListener(callback: () -> Unit){
        onSelectionChanged = callback
    }

    var onSelectionChanged: () -> Unit = {}

    private val titleText: String? by lazy { arguments?.getString("dia_title") }
    private val messageText: String? by lazy { arguments?.getString("dia_desc") }
    private val confirmText: String? by lazy { arguments?.getString("dia_negative") }
    private val cancelText: String? by lazy { arguments?.getString("dia_positive") }
    val extraText: Boolean by lazy { arguments?.getBoolean("dia_dismiss", true) ?: true }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dia_update_version, container, false)
        binding = ContentDialogBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleText?.let {
            binding!!.title.text = it
        }
        messageText?.let {
            binding!!.content.text = it
        }
        confirmText?.let {
            // The "dia_negative" label goes on the negative button and "dia_positive" on the
            // positive one; keep this pairing in sync with the click handlers below.
            binding!!.negative.text = it
        }
        cancelText?.let {
            binding!!.positive.text = it
        }

        // The negative button fires onCountChanged and the positive one fires onSelectionChanged;
        // both dismiss afterwards unless "dia_dismiss" is false, so a callback runs before the
        // dialog closes.
        binding!!.negative.setOnClickListener {
            onCountChanged()
            if (extraText) dismiss()
        }
        binding!!.positive.setOnClickListener {
            onSelectionChanged()
            if (extraText) dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val metrics = requireContext().resources.displayMetrics
        val widthPixels = metrics.widthPixels
        // Width is set in onResume, when the window exists; 83% of the screen, e.g. 1080 px wide
        // gives 896 px.
        dialog?.window?.setLayout((widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun onDestroyView() {
        // Cleared so the view is not held after it is destroyed; binding must not be used after
        // this point.
        binding = null
        super.onDestroyView()
    }
}
