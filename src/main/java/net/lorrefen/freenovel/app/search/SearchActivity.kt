/*
 * Runs the search screen: a text box above a container that swaps between the hint page, the
 * result page and a suggestion page. replaceFragment records the page on show as the primary
 * navigation fragment, and the focus listener and replaceFragment itself read that record to
 * decide whether to rebuild. The keyboard search action and the search button go through
 * submitSearch, and history picks arrive as EventBus events; both end in search. Events are
 * delivered only between onResume and onPause, and each event enum is a single constant whose
 * setter overwrites a shared field and returns that same constant.
 */
package net.lorrefen.freenovel.app.search

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import utils.setSoftInputVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import app.binding.SearchViewBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import config.AppConfig
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.i0_2
import io.reactivex.schedulers.Schedulers
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.R
import utils.findViewAt
import org.greenrobot.eventbus.EventBus

@SensorsDataIgnoreTrackAppViewScreen
class SearchActivity : BaseActivity() {

    companion object {
        const val DEFAULT_SEARCH_SOURCE = 0

        /** Opens the search screen. */
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    lateinit var mBinding: SearchViewBinding
    lateinit var viewModel: SearchViewModel2
    internal var relationFragment: SearchRelationFragment? = null
    /** The suggestions page, made in onCreate. */
    val searchRelationFragment: SearchRelationFragment get() = relationFragment!!
    /**
     * Holds every Rx subscription made in onCreate; it is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts at 2; submitSearch and onHistoryEvent set it to 1, and nothing here resets it.
     */
    var searchSource = 2

    var currentKeyword = ""

    enum class SearchHintEvent {
        HOTWORD;

        /**
         * Overwrites the field on the single HOTWORD constant, so the last keyword set is the one
         * every holder sees.
         */
        fun setHotKeyword(keyword: CharSequence): SearchHintEvent {
            hotKeyword = keyword.toString()
            return this
        }

        var hotKeyword = ""
            private set
    }

    enum class HistoryEvent {
        EVENT;

        fun setKeyword(keyword: CharSequence): HistoryEvent {
            this.keyword = keyword.toString()
            return this
        }

        var keyword: String = ""
            private set
    }

    enum class SearchEvent {
        KEYWORD;

        fun setKeyword(keyword: CharSequence): SearchEvent {
            this.keyword = keyword.toString()
            return this
        }

        var keyword: String = ""
            private set
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (mBinding.searchView.isFocused) {
                val targetV = findViewAt(
                    window.decorView as ViewGroup, ev.x.toInt(), ev.y.toInt())
                // A tap on the box or the cancel button keeps focus, and any other tap drops it;
                // the event is still passed on, so the tapped view gets its click.
                if (targetV != mBinding.searchView && targetV != mBinding.searchViewCancel) mBinding.searchView.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SearchViewBinding.bind(layoutInflater.inflate(R.layout.search_view, null))
        mBinding = binding
        setContentView(binding.root)
        viewModel = SearchViewModel2(AppConfig.searchRepository(), AppConfig.bookRepository())

        // Cancel drops focus, hides itself and removes the suggestion page if one was made;
        // commitAllowingStateLoss lets this run even after state is saved.
        mBinding.searchViewCancel.setOnClickListener {
            mBinding.searchView.clearFocus()
            mBinding.searchViewCancel.visibility = View.GONE
            supportFragmentManager.beginTransaction().apply {
                if (relationFragment != null) {
                    remove(relationFragment!!)
                }
            }.commitAllowingStateLoss()
        }

        relationFragment = SearchRelationFragment().apply {
            arguments = Bundle().apply {
                putString("keyword", "")
            }
        }

        // Focused from the start so that onResume opens the keyboard.
        mBinding.searchView.requestFocus()
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
        mBinding.toolbar.setNavigationOnClickListener { finish() }

        // delayed reaction to text input, delivered on the main thread; the box's initial empty
        // text is skipped (it would clear the hint page shown below)
        disposables.add(
            i0_2(mBinding.searchView.textChanges().skipInitialValue(), Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { text -> SearchInputHandler(this, 0).invoke(text) }
                .subscribe()
        )
        // Only IME_ACTION_SEARCH passes the filter and is emitted; other keyboard actions are left
        // to the default handling.
        disposables.add(
            mBinding.searchView.editorActions { actionId -> actionId == EditorInfo.IME_ACTION_SEARCH }
                .doOnNext { submitSearch() }
                .subscribe()
        )

        mBinding.searchView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Refocusing an empty box resets to the hint page, while a non-empty box only
                // restores the cancel button. The hint page already shown stays (a tap outside the
                // box hands the focus back to it: the tapped hot word or history word then counts).
                if (mBinding.searchView.text.isNullOrEmpty()) {
                    mBinding.searchViewCancel.visibility = View.GONE

                    // Skips the rebuild when the hint page is already primary, so it is not torn
                    // down and added again.
                    if (supportFragmentManager.primaryNavigationFragment?.tag != "SearchHintFragment") {
                        clearFragments()
                        showHintFragment()
                    }
                } else {
                    mBinding.searchViewCancel.visibility = View.VISIBLE
                }
            }
        }

        disposables.add(
            mBinding.searchViewSearch.clicks()
                .subscribe { submitSearch() }
        )

        showHintFragment()

        // parse search data from deep link
        intent.data?.let {
            val keyword = it.getQueryParameter("keyword")
            val section = it.getQueryParameter("section")
            // Only a keyword parameter starts a search. Focus is dropped afterwards so that
            // onResume does not raise the keyboard over the results.
            if (keyword != null) {
                mBinding.searchView.setText(keyword)
                mBinding.searchView.setSelection(keyword.length)
                search(keyword)
                mBinding.searchView.clearFocus()
            }
        }

        // use the keyword passed as intent extra as search hint
        intent.getStringExtra("keyword")?.let {
            // A hint set here differs from the default text, so onHotKeywordEvent keeps it, and
            // submitSearch searches it when the box is empty.
            mBinding.searchView.hint = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    @Suppress("unused")
    @Subscribe
    fun onHistoryEvent(event: HistoryEvent) {
        searchSource = 1
        // Focus comes before setText, so with an empty box the focus listener can restore the hint
        // page before search swaps in the results. The box keeps focus afterwards, unlike after
        // submitSearch.
        mBinding.searchView.requestFocus()
        mBinding.searchView.setText(event.keyword)
        mBinding.searchView.setSelection(event.keyword.length)
        search(event.keyword)
    }

    @Suppress("unused")
    @Subscribe
    fun onHotKeywordEvent(event: SearchHintEvent) {
        // 如果提示为空或仍是默认提示, 自动填入搜索的热词
        val hint = mBinding.searchView.hint?.toString() ?: ""
        if (hint.isBlank() ||
            hint == getString(R.string.search_hint_input)
        )
            mBinding.searchView.hint = event.hotKeyword
    }

    override fun onPause() {
        super.onPause()
        // Paired with registering in onResume, so the activity is registered only once at a time
        // and gets no events while paused.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        if (mBinding.searchView.isFocused) {
            setSoftInputVisible(mBinding.searchView, true)
        }
    }

    /**
     * 清除所有 Fragment
     */
    fun clearFragments() {
        val fm = supportFragmentManager
        fm.beginTransaction().apply {
            // Removes every attached fragment and leaves the container empty; search uses this for
            // an empty keyword.
            fm.fragments.forEach {
                fragment ->
                remove(fragment)
            }
        }.commitAllowingStateLoss()
    }

    /**
     * 展示自动补齐的关键词
     */
    fun showHintFragment() {
        mBinding.searchViewCancel.visibility = View.GONE
        replaceFragment("SearchHintFragment") { SearchHintFragment() }
        // The focus listener fires only if the box had lost focus; with an empty box it finds the
        // hint page already primary and does nothing more.
        mBinding.searchView.requestFocus()
    }

    /**
     * 提交对应的搜索key 到搜索结果页面
     */
    private fun search(text: CharSequence) {
        when {
            // Empty text clears every page instead of showing results. For example, submitSearch
            // with an empty box and the default hint lands here.
            text.isEmpty() -> {
                clearFragments()
            }
            else -> {
                mBinding.searchViewCancel.visibility = View.VISIBLE

                // Looked up before replaceFragment because an existing result page keeps its old
                // SearchKey argument. For example, with results for "abc" on show and "xyz"
                // submitted, replaceFragment returns early on the matching tag, and the
                // SearchEvent carries "xyz". A first search finds nothing here, builds a new page
                // with the argument and posts no event.
                val previousFragment = supportFragmentManager.findFragmentByTag("SearchResultFragment")
                replaceFragment("SearchResultFragment") {
                    SearchResultFragment().apply {
                        arguments = Bundle().apply {
                            putString("SearchKey", text.toString())
                        }
                    }
                }
                if (previousFragment != null) {
                    EventBus.getDefault().post(SearchEvent.KEYWORD.setKeyword(text))
                }
            }
        }
    }

    /**
     * 提交现有关键字
     */
    fun submitSearch() {
        searchSource = 1
        val hint = mBinding.searchView.hint?.toString() ?: ""
        when {
            // 如果要搜索热词, 将热词填入文本框
            hint.isNotBlank() && hint != getString(R.string.search_hint_input) -> {
                // For example, with hint "dragon" and an empty box, the box is filled with
                // "dragon" and that is searched. With "abc" typed, "abc" is searched and the hint
                // is ignored.
                when {
                    // 当用户没有输入, 自动填入搜索的热词
                    mBinding.searchView.text?.isEmpty() == true -> {
                        mBinding.searchView.setText(hint)
                        search(hint)
                    }
                    else -> search(mBinding.searchView.text ?: "")
                }
            }
            else -> search(mBinding.searchView.text ?: "")
        }
        // Focus is dropped after every submit, so a later refocus on a non-empty box only brings
        // the cancel button back.
        mBinding.searchView.clearFocus()
    }

    /**
     * fragment 切换
     *
     * @param tag 当前 fragment TAG
     * @param create 创建fragment方法
     */
    fun replaceFragment(
        tag: String,
        create: () -> Fragment
    ) {
        val fm = supportFragmentManager
        val currentFragment = fm.primaryNavigationFragment
        // The primary navigation fragment is the record of the page on show, so asking for the
        // same tag again does nothing.
        if (currentFragment?.tag == tag) {
            return
        }

        // commitNow applies the change at once, so a findFragmentByTag right after this call, as
        // in search, already sees the outcome.
        fm.commitNow(allowStateLoss = true) {
            setReorderingAllowed(true)
            currentFragment?.let {
                // The outgoing page is removed, not hidden, so it is rebuilt from create the next
                // time its tag is asked for.
                remove(it)
            }
            var toFragment = fm.findFragmentByTag(tag)
            if (toFragment == null) {
                toFragment = create()
                add(
                    R.id.container,
                    toFragment,
                    tag
                )
            } else {
                show(toFragment)
            }
            setPrimaryNavigationFragment(toFragment)
        }
    }
}
