/*
 * Base class for bottom-sheet dialogs that own a view binding. Subclasses supply createBinding and
 * setupViews, which run in onCreateView and onViewCreated, and onDestroyView clears both the
 * binding and the RxJava subscriptions. onStart fixes the sheet at 88% of screen height, opens it
 * fully expanded with a zero peek height and attaches a drag-dismiss callback. The lifecycle hooks
 * also forward analytics tracking.
 */
package net.lorrefen.freenovel

import account.AppConfig
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.app.login.LoginActivity

/**
 * 基础底部弹窗Fragment，持有ViewBinding
 * 提供统一的底部弹窗样式和行为
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; only the class and its subclasses can
     * set it, so outside readers must null-check it.
     */
    var binding: VB? = null
        protected set
    /**
     * Cleared rather than disposed in onDestroyView, so the same container still accepts
     * subscriptions if the view is created again.
     */
    protected val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept so onStart can remove the previous callback before adding a new one; otherwise each
     * start would stack another listener on the same behavior.
     */
    private var dismissCallback: BottomSheetBehavior.BottomSheetCallback? = null

    companion object {
        /**
         * 底部弹窗默认高度比例（屏幕高度的88%）
         */
        protected const val BOTTOM_SHEET_HEIGHT_RATIO = 0.88f

        /**
         * 检查登录状态，已登录则直接执行action
         * 未登录则跳转登录页面（不带返回结果）
         */
        fun requireLogin(
            fragment: BaseBottomSheetFragment<*>,
            action: () -> Unit
        ) {
            // Only AppConfig.isLogin() is checked. When it is false, the login screen opens with
            // no result code and action does not run, so the caller has to trigger it again after
            // login.
            if (AppConfig.isLogin()) {
                action.invoke()
            } else {
                fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化样式
        setStyle(STYLE_NORMAL, R.style.CommentBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 初始化绑定
        val binding = createBinding(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理绑定和订阅
        binding = null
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
        // 配置底部弹窗行为
        val screenHeight = resources.displayMetrics.heightPixels
        // Example: a 2000 px tall screen gives a sheet height of 1760 px.
        val peekHeight = (screenHeight * BOTTOM_SHEET_HEIGHT_RATIO).toInt()

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog, unless a
        // subclass overrides onCreateDialog.
        val sheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // 设置固定高度为屏幕的88%
        bottomSheet?.layoutParams?.height = peekHeight
        // Setting the params again makes the view apply the changed height, and the transparent
        // background lets the content draw its own background.
        bottomSheet?.setLayoutParams(bottomSheet.getLayoutParams())
        bottomSheet?.setBackgroundResource(R.color.transparent)
        sheetDialog.window?.setGravity(Gravity.BOTTOM)

        val behavior2 = sheetDialog.behavior
        // A peek height of 0 together with STATE_EXPANDED makes the sheet open fully instead of
        // stopping at a partial height.
        behavior2.peekHeight = 0
        // 直接展开
        behavior2.state = BottomSheetBehavior.STATE_EXPANDED

        // 设置拖动关闭监听
        dismissCallback?.let { behavior2.removeBottomSheetCallback(it) }
        val callback = BottomSheetDismissCallback(behavior2, this)
        dismissCallback = callback
        behavior2.addBottomSheetCallback(callback)
    }

    /**
     * 创建ViewBinding实例
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化视图
     */
    protected abstract fun setupViews()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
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
}
