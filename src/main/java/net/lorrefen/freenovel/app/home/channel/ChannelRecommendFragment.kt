/*
 * Displays one channel's recommendations in a six-column Epoxy grid, with a status layout for
 * loading, empty and error states. The channel id from the arguments keys the view model. Its
 * `recommendSubject` fills the first page and the toolbar title, and `moreRecommendSubject`
 * appends further books as the scroll listener asks for them. Both streams switch to the main
 * thread before touching views. Exposure events travel from the controller's visibility callbacks,
 * fed by a tracker that is attached in `onResume` and detached in `onPause`, into `saViewModel`.
 * The controller's listeners are dropped again in `onDestroyView`.
 */
package net.lorrefen.freenovel.app.home.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import bindings.SubRecommendFragmentBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.transform.SubjectTransforms
import factory.SaViewModelFactory
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.exchange.ExchangeItemClickListener
import net.lorrefen.freenovel.app.exchange.ExchangeRefreshListener
import net.lorrefen.freenovel.app.exchange.SpacingItemDecoration
import net.lorrefen.freenovel.app.exclusive.ExclusiveModelBuildListener
import net.lorrefen.freenovel.app.exclusive.ExclusiveViewModelFactory
import net.lorrefen.freenovel.app.home.ReaderPageItem
import net.lorrefen.freenovel.widgets.StatusHelper
import org.json.JSONObject
import schedulers.AppSchedulers
import state.EmptyState
import state.ErrorState
import state.FeedIdle
import state.SuccessState
import util.ErrorMessageUtil

class ChannelRecommendFragment : BaseFragment<SubRecommendFragmentBinding>(),ScreenAutoTracker {
    private lateinit var mStateHelper: StatusHelper
    private lateinit var modelBuildListener: ExclusiveModelBuildListener
    /**
     * Lazy, so the arguments are only read here on first use, after the fragment has been
     * attached.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
                this,
                ExclusiveViewModelFactory(
                        mChannelId,
                        1
                )
        ).get(AdExchangeDataRepository::class.java)
    }
    /**
     * An empty string when the argument is missing.
     */
    private val mChannelId: String by lazy {
        arguments?.getString("channel_id")?:""
    }

    private val channelController by lazy { ChannelController() }
    /**
     * Lazy, and first touched at `addOnScrollListener` after the layout manager is set, so it gets
     * that grid with its span lookup. The fallback grid is used only if it is read earlier.
     */
    private val loadmoreListener by lazy {
        ChannelLoadMoreListener(
            this,
            binding.recyclerView.layoutManager ?: GridLayoutManager(requireContext(), 6)
        )
    }
    private val saViewModel by lazy {
        ViewModelProvider(this, SaViewModelFactory(15)).get(ReaderPageItem::class.java)
    }
    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }
    /**
     * Posted from `onResume` once the root is about to draw.
     */
    private val runnable by lazy {
        ChannelRunnable(this)
    }

    override fun getScreenUrl(): String {
        return "channel"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.core.view.o_2.jsonObjectOf("\$title", "channel")
    }

    /**
     * Drops every listener set on the controller and the status helper, so the controller keeps no
     * references to this fragment's destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mStateHelper.listener = null
        channelController.setOnBookItemVisibleChangeListener(null)
        channelController.setOnBannerVisibleChangeListener(null)
        channelController.setOnBookItemFullVisibleChangeListener(null)
        channelController.setOnEpoxyItemClickedListener(null)
    }

    /**
     * Turns controller callbacks into tracking calls labelled "channel". For full exposure the
     * arguments are reordered, with position passed first.
     */
    private fun bindControllerListeners() {
        channelController.setOnEpoxyItemClickedListener(ExchangeItemClickListener(this, 3))
        channelController.setOnBookItemVisibleChangeListener { visibility, sensorData ->
            saViewModel.trackBookExposure(visibility, "channel", sensorData)
        }
        channelController.setOnBookItemFullVisibleChangeListener { recommendId, visibility, position ->
            saViewModel.trackBookFullExposure(position, recommendId, "channel", visibility)
        }
        channelController.setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visibility, eventId, groupId ->
            saViewModel.trackBannerExposure(bannerType, bannerId, bannerPosition, visibility, eventId, groupId)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the attach in `onResume`, so impressions are not counted while the fragment
        // is paused.
        epoxyVisibilityTracker.detach(binding.recyclerView)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding.recyclerView)
        // `doOnPreDraw` fires once, before the next frame. Posting from it queues the runnable
        // after that frame's layout, so it sees measured items.
        binding.root.doOnPreDraw { it.post(runnable) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mStateHelper = StatusHelper(binding.statusLayout).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Tapping retry on the error view goes through the same click listener class as the
            // toolbar, with selector 0.
            setErrorState(
                    getString(R.string.something_went_wrong),
                    ChannelClickListener(this@ChannelRecommendFragment, 0)
            )
        }

        binding.refreshLayout.setOnRefreshListener(ExchangeRefreshListener(this@ChannelRecommendFragment, 4))
        binding.toolbar.setNavigationOnClickListener(ChannelClickListener(this, 1))
        // An item counts as a partial impression only once at least 75 percent of it is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        bindControllerListeners()
        modelBuildListener = ExclusiveModelBuildListener(this, 2)
        channelController.addModelBuildListener(modelBuildListener)
        binding.recyclerView.apply {
            layoutManager =
                    GridLayoutManager(requireContext(), 6).apply { setSpanSizeLookup(channelController.spanSizeLookup) }
            adapter = channelController.adapter
            addItemDecoration(SpacingItemDecoration(4))
            addOnScrollListener(loadmoreListener)
        }

        // Handed to `addDisposable` so the subscription can be disposed along with the fragment's
        // other ones.
        val subRecommend = com.google.android.gms.internal.ads.a.j(mViewModel.recommendSubject, mViewModel.recommendSubject)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    when (val state = it.state) {
                        FeedIdle -> mStateHelper.showLoading()
                        SuccessState -> {
                            val item = it.data
                            binding.toolbar.title = item?.title
                            // Content is shown only when the recommends list is present. A success
                            // with no list leaves the status layout as it was, though the refresh
                            // spinner still stops.
                            item?.recommends?.let { models ->
                                channelController.setRecommends(models)
                                mStateHelper.showContent()
                            }
                            binding.refreshLayout.isRefreshing = false
                        }
                        is ErrorState -> {
                            binding.refreshLayout.isRefreshing = false
                            // The shown text is built from the error's code and description, and
                            // is set before the error view is displayed.
                            mStateHelper.setErrorMessage(
                                    ErrorMessageUtil.getErrorMessage(
                                            requireContext(),
                                            state.code,
                                            state.desc
                                    )
                            )
                            mStateHelper.showError()
                        }
                        else -> {}
                    }
                }
                .subscribe()
        addDisposable(subRecommend)

        val moreRecommends = SubjectTransforms.toObservable(mViewModel.moreRecommendSubject, mViewModel.moreRecommendSubject)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Cleared on every emission, FeedIdle included, so the scroll listener may
                    // request the next page again.
                    loadmoreListener.setIsLoadMore(false)
                    when (it.state) {
                        SuccessState -> {
                            it.data?.let { items ->
                                if (channelController.hasMoreBooks()) {
                                    channelController.addMoreBooks(items)
                                } else {
                                    channelController.setMoreBooks(
                                            items,
                                            getString(R.string.recommend_for_you)
                                    )
                                }
                            }
                        }

                        FeedIdle -> {}

                        EmptyState -> {
                            // An empty page ends paging: the listener stops asking for more and
                            // the footer shows that loading has ended.
                            loadmoreListener.setHasMoreData(false)
                            channelController.showLoadMoreEnded()
                        }

                        is ErrorState -> {
                            // A failure only changes the footer; the has-more flag is left as it
                            // was.
                            channelController.showLoadMoreFailed()
                        }

                        else -> {}
                    }
                }
                .subscribe()
        addDisposable(moreRecommends)
    }

    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): SubRecommendFragmentBinding {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // any container.
        return SubRecommendFragmentBinding.bind(
                inflater.inflate(
                        R.layout.sub_recommend_fragment,
                        null,
                        false
                )
        )
    }

    companion object

}
