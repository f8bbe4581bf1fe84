/*
 * Turns values pushed from observed streams into UI updates on the host FeaturedFragment, using
 * handlerType to choose what the value is and what to do with it. Type 0 gets the channel list and
 * sets up the tab strip and pager. Type 2 gets a popup to show, type 3 a user badge, and type 4 a
 * hot-search word list. Types 1 and any other number ignore the value and go to a screen through
 * BaseFragment.checkLogin. The host's view models and binding are read and changed directly, so
 * they must already exist when invoke runs.
 */
package net.lorrefen.freenovel.app.featured

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import util.DimenUtils
import app.model.DiscoverChannel
import app.model.PopupAct
import app.model.UserBadge
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.BaseFragment

/**
 * Each handler instance handles one branch only, so one instance is made for each stream it
 * observes. The value passed to invoke must match the type that branch casts it to, or the cast
 * throws.
 */
class FeaturedEventHandler(
    val host: FeaturedFragment,
    val handlerType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        val p = host
        when (handlerType) {
            0 -> {
                run {
                    val channels = it as List<DiscoverChannel>
                    println(channels.joinToString(","))

                    // toMutableList copies the list but not its elements, so renaming the "home"
                    // channel changes the same object that channels holds and that the view model
                    // gets next.
                    channels.toMutableList()
                        .firstOrNull { it.channelId == "home" }
                        ?.name = p.getString(R.string.featured_home)

                    p.welfareViewModel.value.channels = channels

                    p.welfareViewModel.value.notifyDataSetChanged()

                    val viewPager = p.binding.mainTypePager
                    // The tab strip is shown only when there is more than one channel. With a
                    // single channel it is hidden and the pager shows just that page.
                    if (channels.size > 1) {
                        p.binding.mainTypeTab.visibility = View.VISIBLE

                        val commonNavigator = CommonNavigator(p.requireContext()).apply {
                            adapter = FeaturedTitleAdapter(p, 0)
                            setLeftPadding(DimenUtils.dpToPx(4))
                        }
                        p.binding.mainTypeTab.navigator = commonNavigator

                        com.facebook.appevents.k.bindIndicator(viewPager, p.binding.mainTypeTab)
                    } else {
                        p.binding.mainTypeTab.visibility = View.GONE
                    }

                    viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    viewPager.offscreenPageLimit = 1
                    viewPager.adapter = p.welfareViewModel.value

                    val mainViewModel = p.mainViewModel.value

                    // If the dialog has been shown, the pager opens on page 0. If the refresh
                    // subject has no value yet, it opens on page 1. Otherwise it opens on the
                    // channel whose id equals the cached "ab_test_position", which defaults to
                    // "home"; indexOfFirst gives -1 when no channel matches.
                    val index = if (mainViewModel.dialogShown) {
                        0
                    } else {
                        mainViewModel.refreshSubject.value
                            .let {
                                if (it == null) {
                                    1
                                } else {
                                    it.indexOfFirst {
                                        it.channelId == mainViewModel.contentRepository.store.cacheStore.getString(
                                            "ab_test_position",
                                            "home",
                                        )
                                    }
                                }
                            }
                    }

                    // The jump is not smooth, so the first page appears without a scroll
                    // animation.
                    viewPager.setCurrentItem(index, false)
                }
            }

            1 -> {
                // The navigation is passed as the block to checkLogin instead of being run here
                // directly.
                BaseFragment.checkLogin(p) {
                    p.findNavController().navigate(R.id.show_book_level)
                }
            }

            2 -> {
                run {
                    val popupAct = it as PopupAct
                    // The subscription is disposed before the resume check, so even a popup that
                    // is dropped because the fragment is not resumed stops further deliveries.
                    p.subscription?.dispose()
                    if (!p.isResumed()) {
                        return@run
                    }

                    val popupActDialog = PopupActDialog()
                    val parentFragmentManager = p.parentFragmentManager
                    popupActDialog.mPopupAct = popupAct
                    popupActDialog.show(parentFragmentManager, "popup_act")
                    // displayTime is stored in seconds, e.g. 1_700_000_000_123 ms becomes
                    // 1_700_000_000.
                    p.featuredViewModel.value.markPopupActShown(
                        popupAct.copy(
                            displayTime = System.currentTimeMillis() / 1000,
                        ),
                    )
                }
            }

            3 -> {
                run {
                    val message = (it as UserBadge).message
                    // A badge with a null message leaves the current visibility unchanged, and
                    // does not hide the badge.
                    if (message != null) {
                        p.binding.messageBadge.visibility =
                            if (message.show) View.VISIBLE else View.GONE
                    }
                }
            }

            4 -> {
                p.binding.searchTextView.setHotSearchList(it as List<String>)
                // Start rotating the hot search words if not running yet
                val searchTextView = p.binding.searchTextView
                // The attached flag stops each new hot-word list from posting another switch
                // runnable while one is already scheduled.
                if (!searchTextView.attached && searchTextView.items.isNotEmpty()) {
                    searchTextView.attached = true
                    // The first word switch happens one scrollInterval after the list arrives. An
                    // empty list never starts the rotation, because items is checked after the new
                    // list is set.
                    searchTextView.postDelayed(searchTextView.scrollRunnable, searchTextView.scrollInterval)
                }
            }

            else -> {
                // Every handlerType other than 0 to 4 ends up here.
                BaseFragment.checkLogin(p) {
                    p.findNavController().navigate(R.id.to_message_more)
                }
            }
        }
    }
}
