/*
 * Base class for centered dialog fragments built on a fullscreen-styled Dialog that closes on an
 * outside touch. Subclasses supply createBinding and setupViews, and onStart sizes the window to
 * 83% of screen width with content height. The binding and RxJava subscriptions live from
 * onCreateView to onDestroyView. showSafely adds the fragment through a commit that tolerates
 * state loss, after setting two DialogFragment fields by reflection.
 */
package net.lorrefen.freenovel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so asynchronous callbacks must
     * not touch it once the view is gone.
     */
    val binding: VB get() = _binding!!
    protected val disposables: CompositeDisposable = CompositeDisposable() // RxJava订阅管理工具

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 1. 创建全屏Dialog容器
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

        // 2. 设置外部可取消
        dialog.setCanceledOnTouchOutside(true)


        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 初始化绑定
        val binding = createBinding(inflater, container)
        this._binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理绑定和订阅
        _binding = null
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图
        setupViews()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // 设置弹窗大小
        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        // Example: a 1080 px wide screen gives 896 px (1080 × 0.83 = 896.4, truncated). This runs
        // on every start, so the size is applied again after a configuration change.
        dialog?.window?.setLayout(
            (screenWidth * 0.83).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * 创建ViewBinding实例
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化视图
     */
    protected abstract fun setupViews()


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

    /**
     * Shows the dialog with a commit that allows state loss,
     * after resetting the [DialogFragment]'s internal show/dismiss flags via reflection.
     */
    fun showSafely(manager: FragmentManager, tag: String) {
        // Reset internal dialog lifecycle flags.
        try {
            // Sets the DialogFragment field named n to false. If the field is missing or
            // inaccessible, only the stack trace is printed and the method continues.
            val dismissedField = DialogFragment::class.java.getDeclaredField("n")
            dismissedField.isAccessible = true
            dismissedField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            // Same pattern for the field named o, set to true. Each field has its own try, so a
            // failure on one does not skip the other.
            val shownField = DialogFragment::class.java.getDeclaredField("o")
            shownField.isAccessible = true
            shownField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike a plain commit, this does not throw when the host has already saved its state,
        // but the added fragment can be lost if that state is later restored.
        ft.commitAllowingStateLoss() // 允许状态丢失的提交
    }
}
