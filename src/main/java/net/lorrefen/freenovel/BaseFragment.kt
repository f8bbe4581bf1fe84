/*
 * Base class for screen fragments that hold a view binding and a shared CompositeDisposable, with
 * helpers that gate actions behind login. On API 35 and above, onCreateView attaches an insets
 * listener to the view with id ete_root when the layout has one. onResume looks up the class in
 * ExitSources.pages and, if it is listed, updates an existing ActionDialogDelegateFragment or adds
 * a new one; the four tab fragments then refresh the user. onDestroyView disposes subscriptions
 * and drops the binding, after which isViewDestroyed returns true.
 */
package net.lorrefen.freenovel

import account.AppConfig
import actiondialog.ExitSources
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import constants.AppConstants
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.mine.MineFragment
import net.lorrefen.freenovel.app.ranking.RankingFragment

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView; late callbacks should
     * check isViewDestroyed first.
     */
    val binding: VB get() = _binding!!
    val disposables: CompositeDisposable = CompositeDisposable() // RxJava订阅管理工具

    companion object {
        // Matched by simple class name in onResume, so a subclass of one of these with a different
        // name does not trigger the user refresh.
        val tabClassNames = listOf(
            MineFragment::class.java.simpleName,
            LibraryFragment::class.java.simpleName,
            RankingFragment::class.java.simpleName,
            FeaturedFragment::class.java.simpleName
        )

        /**
         * 检查登录状态，已登录则直接执行action
         * 未登录则跳转登录页面（可选处理登录成功回调）
         */
        fun checkLogin(
            fragment: androidx.fragment.app.Fragment,
            requestCode: Int? = null,
            action: () -> Unit
        ) {
            // Being logged in here means a positive AppConfig.userId(). Otherwise action is
            // skipped and LoginActivity is started, through startActivityForResult only when a
            // requestCode is given.
            if (AppConfig.userId() > 0) {
                action.invoke()
            } else {
                if (requestCode == null) {
                    fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
                } else {
                    fragment.startActivityForResult(
                        Intent(fragment.requireContext(), LoginActivity::class.java),
                        requestCode
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 初始化绑定
        val binding = createBinding(inflater, container)
        this._binding = binding

        // On API 35 the listener is set only if the layout contains ete_root; on API 34 and below
        // nothing is attached.
        if (Build.VERSION.SDK_INT >= 35) {
            val root = binding.root.findViewById<View>(R.id.ete_root)
            root?.let {
                ViewCompat.setOnApplyWindowInsetsListener(root, PostLaunchCallbacks(1))
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理订阅
        disposables.clear()
        // 清理绑定
        _binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        val page = ExitSources.pages[javaClass.simpleName]
        if (page != null) {
            // The tag is fixed, so each activity reuses one delegate. An existing delegate gets
            // the new page and fetches again; otherwise a new one is added with the page in its
            // arguments under "page".
            val fragment = requireActivity().supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
            if (fragment != null && fragment is ActionDialogDelegateFragment) {
                fragment.page = page
                (fragment as ActionDialogDelegateFragment).fetchDialogData(page)
            } else {
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                val dialogFragment = ActionDialogDelegateFragment()
                dialogFragment.arguments = Bundle().apply {
                    putString("page", String.format(page, null))
                }
                transaction.add(dialogFragment, "ActionDialogDelegateFragment")
                transaction.commit()
            }
        }

        val className = this@BaseFragment::class.java.simpleName
        if (tabClassNames.contains(className)) {
            AppConstants.refreshUser()
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }


    /**
     * 创建ViewBinding实例
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


    /**
     * 添加订阅并自动管理
     */
    protected fun addDisposable(disposable: () -> Disposable) {
        // The lambda is invoked at once, so the subscription starts when this is called and is
        // added in the same step.
        disposables.add(disposable.invoke())
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 添加多个订阅并自动管理
     */
    protected fun disposeAll(vararg disposables: Disposable?) {
        // Adds every given disposable to the container; they are disposed only when onDestroyView
        // clears it.
        this.disposables.addAll(*disposables)
    }

    /**
     * 仅保证已登录时执行传入的 action
     */
    protected fun runWhenLoggedIn(action: () -> Unit) {

        // When already logged in, action runs once and the method returns; otherwise action waits
        // on the token LiveData.
        if (AppConfig.userId() > 0) {
            action.invoke()
            return
        }

        // Each call registers a new observer tied to this fragment's lifecycle. Action runs every
        // time a non-null token is emitted while the fragment is at least started, and the
        // observer is removed when the fragment is destroyed.
        val tokenLiveData = AppConstants.userToken(AppConstants.refreshUser())
        // 监听登入状态变化
        tokenLiveData.observe(this) { token -> // 用户已登录，执行回调
            token?.let {
                action.invoke()
            }
        }
    }

    /**
     * 统一的登录检测逻辑
     *
     * @param requestCode 如果需要返回结果，传入此参数；否则传null
     * @param source 来源页面标识，可选参数
     * @param action 登录成功后执行的操作
     */
    protected fun requireLoginFrom(
        requestCode: Int? = null,
        source: String? = null,
        action: () -> Unit
    ) {
        // Uses AppConfig.isLogin() rather than userId() as checkLogin does. When source is given,
        // it reaches the login screen as the extra source_page.
        if (AppConfig.isLogin()) {
            action.invoke()
        } else {
            val intent = Intent(requireContext(), LoginActivity::class.java).apply {
                source?.let { putExtra("source_page", it) }
            }

            if (requestCode != null) {
                startActivityForResult(intent, requestCode)
            } else {
                startActivity(intent)
            }
        }
    }

    /** The view model of this fragment, made by [factory] the first time. */
    protected inline fun <reified VM : ViewModel> getViewModel(crossinline factory: () -> VM): VM =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and is called only when the provider holds no VM for
            // this fragment yet, so later calls return the same instance and their factory goes
            // unused.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
        })[VM::class.java]

    /**
     * 判断视图是否已销毁
     */
    fun isViewDestroyed(): Boolean = _binding == null
}
