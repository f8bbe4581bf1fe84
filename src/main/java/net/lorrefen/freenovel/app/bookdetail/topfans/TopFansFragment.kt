/*
 * Shows a book's top fans, loaded by TopFansViewModel and drawn by TopFansController into a
 * swipe-to-refresh list with a state layout for loading, empty and error views. Arguments read in
 * onAttach supply the book id, which is parsed as an integer for the view-model factory, and
 * chapter data that is used only for analytics. Pull-to-refresh, the retry button and loadData all
 * call loadTopFans and turn the spinner on. Results from fansSubject arrive on the main thread and
 * switch the view state.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o_2
import androidx.fragment.app.viewModels
import app.discount.ArgumentViewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GiftListBinding
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.EventTracker
import gift.GiftListener
import app.model.BookReward
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailDispatcher
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import state.ApiError
import state.LoadLoading
import state.LoadSuccess
import state.Loading
import state.Resource
import app.support.StaticHelpers
import io.reactivex.android.schedulers.AndroidSchedulers

class TopFansFragment : BaseFragment<GiftListBinding>(), ScreenAutoTracker, GiftListener {

    /**
     * onAttach sets bookId before onViewCreated first touches this delegate. An empty or
     * non-numeric id becomes 0.
     */
    val viewModel by viewModels<TopFansViewModel>(
        factoryProducer = { ArgumentViewModelFactory(bookId.toIntOrNull() ?: 0, 4) })
    private lateinit var mStateHelper: StateHelper
    private val controller by lazy { TopFansController() }
    @JvmField var bookId: String = ""
    private var lastChapterId: String = ""
    private var chapterCount: Int = 0
    override fun getScreenUrl(): String {
        return "top_funs"
    }

    override fun getTrackProperties(): JSONObject? {
        return o_2.jsonObjectOf("\$title", "top_funs")
    }

    /**
     * Set when the gift button is tapped and cleared by the first OK result for request 1112, so
     * one gift flow causes at most one reload.
     */
    private var needsRefresh = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1112 -> {
                // The reload needs both an OK result and a pending tap. A cancelled result leaves
                // the flag set, so a later OK result still reloads.
                if (resultCode == Activity.RESULT_OK && needsRefresh) {
                    needsRefresh = false
                    checkLogin(this@TopFansFragment) {
                        viewModel.loadTopFans()
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            bookId = this.getString("book_id") ?: ""
            lastChapterId = this.getString("lastChapterId") ?: ""
            chapterCount = this.getInt("chapterCount", 0)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): GiftListBinding {
        return GiftListBinding.bind(inflater.inflate(R.layout.book_reward_top_fans, parent, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            refreshLayout.setScrollUpChild(recyclerView)
            recyclerView.adapter = controller.adapter
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var totalScrollY = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalScrollY += dy
                    // The header fades linearly over the first 300 pixels scrolled: at 150 px
                    // alpha is 0.5, and from 300 px on it stays 0.
                    var transitionProgress = totalScrollY / 300.0
                    if (transitionProgress > 1) {
                        transitionProgress = 1.0
                    }
                    topView.alpha = (1 - transitionProgress).toFloat()
                    // Visibility is decided apart from alpha: the header is hidden whenever the
                    // first item is scrolled out of view.
                    topView.visibility = if (layoutManager.findFirstVisibleItemPosition() == 0) View.VISIBLE else View.GONE
                }
            })
            mStateHelper = StateHelper(stateLayout).apply {
                // 注册空态，错误重试处理
                lifecycleOwner = this@TopFansFragment.viewLifecycleOwner
                this@TopFansFragment.viewLifecycleOwner.lifecycle.addObserver(this)
                setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                // Retry turns the spinner on, and the next success, LoadLoading or error state
                // turns it off.
                setErrorState(getString(R.string.something_went_wrong), View.OnClickListener {
                    viewModel.loadTopFans()
                    binding.refreshLayout.isRefreshing = true
                })
            }
            toolbar.apply {
                setNavigationOnClickListener { requireActivity().finish() }
                setTitle("${getString(R.string.book_detail_top_fans)}")
            }
            val refreshDisposable = io.reactivex.internal.operators.observable.j(
                refreshLayout.refreshes(),
                BookDetailDispatcher({ viewModel.loadTopFans(); binding.refreshLayout.isRefreshing = true }, 22),
                0
            ).b()
            disposables.add(refreshDisposable)
            val onErrorMissing = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
            val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
            disposables.add(
                com.facebook.appevents.cloudbridge.c_2.clicks(sendGift)
                    .c(BookDetailDispatcher({
                        // The flag is set before the login check, so it stays true even if login
                        // is never completed.
                        if (!needsRefresh) {
                            needsRefresh = true
                        }
                        // The gift dialog opens only through checkLogin (TopFansDialogAction 1).
                        checkLogin(this@TopFansFragment) {
                            TopFansDialogAction(this@TopFansFragment, 1).invoke()
                        }
                    }, 23), onErrorMissing, emptyAction)
            )
            val fansSubject = viewModel.fansSubject
            disposables.add(
                StaticHelpers.createObservable(fansSubject, fansSubject).a(AndroidSchedulers.mainThread())
                    .subscribe(BookDetailDispatcher({
                        // This cast is unchecked, so it relies on fansSubject emitting
                        // Resource<List<BookReward>>.
                        val resource = it as Resource<List<BookReward>>
                        val loadState = resource.state
                        when (loadState) {
                            LoadSuccess -> {
                                val data = resource.data
                                // A success that carries no data leaves the views and the spinner
                                // as they were.
                                if (data != null) {
                                    mStateHelper.showContent()
                                    controller.setData(data)
                                    binding.refreshLayout.isRefreshing = false
                                }
                            }

                            // Shows the content area with an empty list, so the controller renders
                            // only the empty header and the empty-state item.
                            LoadLoading -> {
                                mStateHelper.showContent()
                                controller.setData(emptyList())
                                binding.refreshLayout.isRefreshing = false
                            }

                            // Swaps in only the loading view and leaves the refresh spinner as it
                            // is.
                            Loading -> {
                                mStateHelper.showLoading()
                            }

                            is ApiError -> {

                                // The code and description are turned into display text, which the
                                // error view then shows.
                                val errorStr = com.facebook.appevents.k.errorText(
                                    requireContext(),
                                    loadState.code,
                                    loadState.desc
                                )
                                mStateHelper.showError()
                                mStateHelper.updateErrorDesc(errorStr)
                                binding.refreshLayout.isRefreshing = false
                            }
                        }
                    }, 24), onErrorMissing, emptyAction)
            )
        }
    }

    fun loadData() {
        viewModel.loadTopFans()
        binding.refreshLayout.isRefreshing = true
    }

    /**
     * Called with a gift amount and source. It forwards them to analytics with the chapter count,
     * book id and last chapter id taken from the arguments.
     */
    override fun invoke(amount: Int, source: String?) {
        EventTracker.trackUpdateWish(chapterCount, amount, bookId, lastChapterId, source)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
