/*
 * A dialog fragment that shows a title, description and two buttons taken from its arguments
 * Bundle, runs caller-set callbacks on button taps, and reports lifecycle events to the Sensors
 * analytics helper. Arguments are read lazily on first access and applied to the bound views in
 * onViewCreated. The window is resized in onResume. The binding exists only between onCreateView
 * and onDestroyView.
 */
package net.lorrefen.freenovel.app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.ContentDialogBinding
import net.lorrefen.freenovel.R

class AppUpdateDialog : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onViewCreated depend on it
     * being non-null in that span.
     */
    var binding: ContentDialogBinding?=null

    // region 参数
    val _title: String? by lazy { arguments?.getString("dia_title") }
    val _desc: String?  by lazy { arguments?.getString("dia_desc")  }
    val _negative: String? by lazy { arguments?.getString("dia_negative") }
    val _positive: String? by lazy { arguments?.getString("dia_positive") }
    /**
     * getBoolean gives false when arguments exist but lack the key, so the true fallback applies
     * only when arguments is null.
     */
    val _shouldDismiss: Boolean by lazy { arguments?.getBoolean("dia_dismiss") ?: true }


    /**
     * These default to no-ops, so a tap with no callback set only dismisses, if dismissing is
     * allowed.
     */
    var onPositive: () -> Unit = {}
    var onNegative: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).also {
            // Cancelling by an outside tap closes the dialog without calling either callback.
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated from dia_update_version and bound with ContentDialogBinding, so that
        // layout must hold every view this binding expects.
        binding = ContentDialogBinding.bind(inflater.inflate(R.layout.dia_update_version,container,false))
        return binding!!.root
    }


    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }


    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        val p = requireContext().resources.displayMetrics
        // The width is 83% of the screen, truncated: on a 1080px-wide display, 1080*0.83 = 896.4,
        // giving 896px.
        getDialog()?.window?.setLayout((p.widthPixels*0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        FragmentTrackHelper.trackFragmentResume(this)
    }


    // 视图初始化完成
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each text is set only when its argument is non-null; otherwise the layout's own text
        // stays.
        _title?.let { binding!!.title.text = it }
        _desc?.let { binding!!.content.text = it }
        _negative?.let { binding!!.negative.text = it }
        _positive?.let { binding!!.positive.text = it }
        binding!!.negative.setOnClickListener {
            onNegative()
            // The callback always runs before any dismiss.
            if (_shouldDismiss) {
                dismiss()
            }
        }
        binding!!.positive.setOnClickListener {
            onPositive()
            if (_shouldDismiss) {
                dismiss()
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
