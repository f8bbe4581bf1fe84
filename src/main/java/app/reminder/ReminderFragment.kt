/*
 * Shows a wish screen with a coin button and an ad button. onViewCreated builds a fixed two-item
 * reward list, attaches ReminderClickListener to both buttons and listens to a child
 * AdDelegateFragment. An ad page event sets shouldTrack, and the next page close fetches the page
 * for the second reward and clears the flag. The book id and view model are created lazily by
 * ReminderLazyFactory.
 */
package app.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.work.impl.model.f_2
import app.binding.WishRoomBinding
import callbacks2.CallbackDispatcher
import app.gift.GiftViewModel
import app.model.RewardItem2
import app.support.StaticHelpers
import ads.pool.AdConfig
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdPageListener
import io.reactivex.internal.operators.observable.j
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R

class ReminderFragment : BaseFragment<WishRoomBinding>(), AdPageListener {

    /**
     * Book id from the arguments, or 0 when they are absent. The view-model factory reads it.
     */
    val bookIdDelegate: Lazy<Any> = lazy(ReminderLazyFactory(this, 1))

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mAdsFragment: AdDelegateFragment

    /**
     * Raised by any page event and cleared in onPageClosed, so each event leads to at most one
     * fetch.
     */
    var shouldTrack: Boolean = false

    /**
     * Empty until onViewCreated fills it. Index 0 (value 50) is shown in tvCoin and used by the
     * coin button, and index 1 is fetched after an ad page closes.
     */
    var rewards: List<RewardItem2> = emptyList()

    /**
     * Kept in the parent fragment's ViewModelStore, so it is shared with the parent and needs a
     * parent fragment to exist.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: GiftViewModel by lazy(
        ReminderLazyFactory(this, 2) as () -> GiftViewModel
    )

    public override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): WishRoomBinding {
        val binding = WishRoomBinding.bind(layoutInflater.inflate(R.layout.frag_reminder_layout, viewGroup, false))
        return binding
    }

    public override fun onPageEvent(index: Int, page: String) {
        shouldTrack = true
    }

    public override fun onConfigsUpdated(configs: Map<*, *>) {
        configs["wishes_item_list"]
    }

    public override fun onPageStateChanged(page: String, loadingState: LoadingState) = Unit

    public override fun onPageClosed(page: String, shown: Boolean) {
        if (shouldTrack) {
            // Indexes rewards[1], so this relies on onViewCreated having already filled the list.
            viewModel.fetchPage(rewards[1].prizeId)
            shouldTrack = false
        }
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Reuses an AdDelegateFragment already attached under this tag instead of creating
        // another.
        mAdsFragment = childFragmentManager.findFragmentByTag("AdDelegateFragment") as? AdDelegateFragment ?: f_2.newAdDelegateFragment(
            listOf("wishes_item_list")
        )

        mAdsFragment.addCallback(this)

        // Adds the fragment only when it is not yet added, so a reused one is not added twice.
        if (!mAdsFragment.isAdded) getChildFragmentManager().beginTransaction().apply {
            add(mAdsFragment, "AdDelegateFragment")
            commit()
        }

        val stringResId = resources.getString(R.string.reward_free)
        rewards = listOf(
            RewardItem2(15158, 50, 0, "", ""),
            RewardItem2(15157, 0, 0, "", stringResId)
        )

        binding!!.tvCoin.text = rewards[0].value.toString()
        binding!!.sendWishesCoin.setOnClickListener(
            ReminderClickListener(this, 0)
        )

        binding!!.sendWishesAd.setOnClickListener(
            ReminderClickListener(this, 1)
        )

        val subject = viewModel.resultSubject
        val observable = StaticHelpers
            .createObservable(subject, subject)
            .a(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            )

        val parentComposite = disposables
        val childComposite = j(observable, CallbackDispatcher(this, 8), 0).b()

        parentComposite.add(childComposite)
        mAdsFragment.addCallback(this)
    }

    init {
        lazy(
            ReminderLazyFactory(this, 0)
        )
    }
}
