/*
 * Shows a bottom-anchored, full-width share sheet that neither a back press nor an outside touch
 * can dismiss. The view comes from an inflated binding, and each of three options gets a
 * ShareClickListener with its own index, 0 to 2. Title, description, image URL and link are read
 * lazily from the fragment arguments on first access. Lifecycle callbacks also report view
 * creation, visibility, pause and resume to FragmentTrackHelper, and a lazily built loading dialog
 * is dismissed when the view is destroyed.
 */
package net.lorrefen.freenovel.app.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.share.DialogShareLayoutBinding

class ShareDialogFragment : DialogFragment() {

    var binding: DialogShareLayoutBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DefaultDialog).apply {
            // Cancellation is switched off both on the fragment and on the dialog itself, so no
            // back press or touch outside closes the sheet.
            this@ShareDialogFragment.isCancelable = false
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding stays null until this runs, and the later !! accesses in onViewCreated rely on
        // this order.
        binding = DialogShareLayoutBinding.bind(inflater.inflate(R.layout.dialog_share_layout, container, false))
        return binding!!.root
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext(), net.lorrefen.freenovel.R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onDestroyView() {
        // If loadingDialog was never used, touching it here first creates it through lazy and then
        // dismisses it.
        loadingDialog.dismiss()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window spans the full screen width, is as tall as its content, and is pinned to
            // the screen bottom.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    private val title: String by lazy {
        // A missing title or a missing arguments bundle gives an empty string, while the other
        // three fields stay null instead.
        arguments?.getString("title").orEmpty()
    }

    private val desc: String? by lazy {
        arguments?.getString("des")
    }

    private val imgUrl: String? by lazy {
        arguments?.getString("img_url")
    }

    private val link: String? by lazy {
        arguments?.getString("link")
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.option1.setOnClickListener(ShareClickListener(this, DEFAULT_ARG))
        binding!!.option2.setOnClickListener(ShareClickListener(this, 1))
        binding!!.option3.setOnClickListener(ShareClickListener(this, 2))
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
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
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
