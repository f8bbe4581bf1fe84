/*
 * Shows a bottom-anchored dialog of browser controls (back, refresh, forward, report, close) above
 * a horizontal list of extra menu entries. Each control button gets a MenuDialogClickListener
 * carrying its own action code, 0 through 4. The list and the dialog title come from the
 * activity-scoped ExternalWebViewModel: loadingState feeds the list and errorState feeds the
 * title, both through MenuDialogCallback. A tap on a list entry goes to resultCallback. The
 * lifecycle overrides also report visibility, pause and resume to the analytics helper.
 */
package net.lorrefen.freenovel.app.web

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.data.dao.WebMenuResultCallback
import app.binding.WebMenuBinding
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher

class MenuDialog : DialogFragment() {
    var resultCallback: WebMenuResultCallback? = null
    var feedbackLauncher: ActionDispatcher? = null
    /**
     * Scoped to the host activity, so this dialog reads the same instance the activity and its
     * other fragments use, not a fresh one per dialog.
     */
    private val viewModel: ExternalWebViewModel by activityViewModels()
    /**
     * Set only in onCreateView, so reading binding before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: WebMenuBinding
    val binding: WebMenuBinding
        get() = mBinding

    /**
     * Built once on first use; action code 2 routes entry taps to resultCallback.
     */
    val adapter by lazy { MenuItemAdapter(MenuDialogCallback(this, 2)) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attach leaves adding the view to the dialog window to the fragment
        // machinery.
        mBinding = WebMenuBinding.bind(inflater.inflate(R.layout.external_web_menu_dialog, container, false))
        return binding.root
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

    /**
     * The window only exists once the dialog is created, so sizing is done here: full width,
     * content height, pinned to the bottom, with a transparent window background so only the
     * layout's own drawing shows.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(MenuDialogClickListener(this, 0))
        binding.refresh.setOnClickListener(MenuDialogClickListener(this, 1))
        binding.forward.setOnClickListener(MenuDialogClickListener(this, 2))
        binding.report.setOnClickListener(MenuDialogClickListener(this, 3))
        binding.close.setOnClickListener(MenuDialogClickListener(this, 4))
        binding.externalMenuList.setAdapter(adapter)
        binding.externalMenuList.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        // The list of entries replaces the adapter contents on every emission, and the title
        // tracks errorState.
        viewModel.loadingState.observe(this, Observer(MenuDialogCallback(this, 0)))
        viewModel.errorState.observe(this, Observer(MenuDialogCallback(this, 1)))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
