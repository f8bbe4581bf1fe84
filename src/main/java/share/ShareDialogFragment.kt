/*
 * Shows a bottom-aligned, full-width share sheet that cannot be cancelled by back press or outside
 * touch, so it closes only through its buttons or a finished share. Its three buttons get a
 * ShareButtonClickListener each, keyed by a button code. The share values and the loading dialog
 * are Lazies backed by DialogArgumentSupplier, so they are read from the fragment's arguments, or
 * built on its context, only when a listener first needs them. The lifecycle overrides also
 * forward visibility and view events to the analytics tracker.
 */
package share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ShareDialogBinding
import app.loading.LoadingDialog
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import net.lorrefen.freenovel.R

// Button codes handled by ShareButtonClickListener
internal const val SHARE_FB = 0
internal const val SHARE_OTHER_APP = 1
internal const val SHARE_CANCEL = 2

// Value codes produced by DialogArgumentSupplier
internal const val SUPPLY_LOADING_DIALOG = 0
internal const val SUPPLY_TITLE = 1
internal const val SUPPLY_DESCRIPTION = 2
internal const val SUPPLY_PIC_URL = 3
/**
 * DialogArgumentSupplier has no explicit case for this code; it reaches the link through its
 * fallback branch.
 */
internal const val SUPPLY_LINK = 4

/**
 * Callers must put these keys in the arguments bundle; a missing key yields null, or an empty
 * title.
 */
internal const val KEY_SHARE_TITLE = "title"
internal const val KEY_SHARE_DESCRIPTION = "des"
internal const val KEY_SHARE_PIC_URL = "img_url"
internal const val KEY_SHARE_LINK = "link"

@Suppress("UNCHECKED_CAST")
class ShareDialogFragment : DialogFragment() {

    private lateinit var binding: ShareDialogBinding
    /**
     * The supplier returns Any?, so each Lazy casts it to the typed function without a check; the
     * title cast holds because that code never yields null.
     */
    val loadingDialog: Lazy<LoadingDialog> = lazy(DialogArgumentSupplier(this, SUPPLY_LOADING_DIALOG) as Function0<LoadingDialog>)
    val title: Lazy<String> = lazy(DialogArgumentSupplier(this, SUPPLY_TITLE) as Function0<String>)
    val description: Lazy<String?> = lazy(DialogArgumentSupplier(this, SUPPLY_DESCRIPTION) as Function0<String?>)
    val imageUrl: Lazy<String?> = lazy(DialogArgumentSupplier(this, SUPPLY_PIC_URL) as Function0<String?>)
    val link: Lazy<String?> = lazy(DialogArgumentSupplier(this, SUPPLY_LINK) as Function0<String?>)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DefaultDialog).also {
            it.setCancelable(false)
            // The fragment flag is set too, because DialogFragment reapplies its own cancelable
            // flag to the dialog it sets up.
            isCancelable = false
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ShareDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Reading value here builds a LoadingDialog if no share path created one yet, so the
        // context must still be attached.
        loadingDialog.value.dismiss()
        super.onDestroyView()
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
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so width, height and bottom gravity
        // are set after super.onStart.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            facebookButton.setOnClickListener(ShareButtonClickListener(this@ShareDialogFragment, SHARE_FB))
            othersButton.setOnClickListener(ShareButtonClickListener(this@ShareDialogFragment, SHARE_OTHER_APP))
            cancelButton.setOnClickListener(ShareButtonClickListener(this@ShareDialogFragment, SHARE_CANCEL))
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
