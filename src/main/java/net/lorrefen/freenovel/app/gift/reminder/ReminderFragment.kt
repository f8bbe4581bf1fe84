/*
 * Shows a reward screen with a paid item (50 coins) and a free item earned by watching an ad. The
 * coin button asks the shared RewardViewModel for the paid reward. The free button opens a loading
 * dialog and asks the child ad fragment to load the "wishes_item_list" ad. Ad callbacks drive the
 * rest: onConfigsLoaded stores the config, updateLoadingState closes the dialog and may show the
 * ad, and onPageRequested/onPageLoaded grant the free reward only after a requested page loads
 * successfully. The callbacks index into wishItems, so they depend on onViewCreated having run
 * first.
 */
package net.lorrefen.freenovel.app.gift.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import model.AdConfig
import model.RewardItem
import schedulers.AppSchedulers
import util.ToastUtils
import kotlinx.serialization.json.t_2
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.ads.AdDelegateFragment
import net.lorrefen.freenovel.ads.AdListener
import net.lorrefen.freenovel.ads.LoadingState
import net.lorrefen.freenovel.app.audio.viewmodel.ViewModelFactory
import net.lorrefen.freenovel.app.gift.RewardViewModel
import databinding.ReminderLayoutBinding
import widget.LoadingDialog

class ReminderFragment : BaseFragment<ReminderLayoutBinding>(), AdListener {
    private lateinit var mAdsFragment: AdDelegateFragment


    /**
     * Created lazily, so requireContext is first called on the first show, after the fragment is
     * attached.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply { message = getString(R.string.loading_message) }
    }

    /**
     * Falls back to DEFAULT_VALUE (0) when there is no arguments bundle.
     */
    private val bookId by lazy {
        arguments?.getInt("book_id") ?: DEFAULT_VALUE
    }

    /**
     * Scoped to the parent fragment, so every child of that parent shares one RewardViewModel.
     * requireParentFragment throws when there is no parent.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            requireParentFragment(),
            ViewModelFactory(
                bookId,
                7
            )
        ).get(RewardViewModel::class.java)
    }

    /**
     * Set by onPageRequested and cleared by onPageLoaded whether or not the load succeeded, so
     * each request gives at most one reward.
     */
    private var pendingReward = false

    private var wishesConfig: AdConfig? = null

    override fun onPageRequested(index: Int, page: String) {
        pendingReward = true
    }

    override fun onPageLoaded(page: String, success: Boolean) {
        if (pendingReward) {
            if (success) {
                // Index 1 is freeItem, so this sends id 15157.
                mViewModel.reward(wishItems[1].id)
            }
            pendingReward = false
        }
    }


    /**
     * Index 0 is the paid item and index 1 the free one. The list stays empty until onViewCreated
     * fills it.
     */
    private var wishItems: List<RewardItem> = emptyList()



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        mAdsFragment = t_2.a(listOf("wishes_item_list"))


        mAdsFragment.setAdListener(this)


        // Added with a tag and no container view, so the delegate adds no view to this layout.
        childFragmentManager.beginTransaction()
            .add(mAdsFragment, "AdDelegateFragment")
            .commit()


        val paidItem = RewardItem(
            15158,
            50,
            0,
            "",
            ""

        )
        val freeItem = RewardItem(
            15157,
            0,
            0,
            "",
            getString(R.string.reward_free)
        )
        wishItems = listOf(paidItem, freeItem)

        // Shows the paid item's price, "50".
        val coinStr = "${wishItems[0].price}"
        binding.coinCount.text = coinStr

        binding.sendCoin.setOnClickListener(::onViewClicked)

        binding.free.setOnClickListener(::onViewClicked)
        // Enables the coin button only while the user's balance covers the paid item
        val user = mViewModel.userInfoSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { info ->
                if (info.coins >= wishItems[0].price) {
                    // Example: a balance of 50 meets the price of 50 and enables the button. A
                    // balance of 49 greys it out and disables it.
                    binding.sendCoin.setBackgroundResource(R.drawable.bg_wish_room_send_coin)
                    binding.sendCoin.isEnabled = true
                } else {
                    binding.sendCoin.setBackgroundResource(R.drawable.bg_wish_room_send_coin_gray)
                    binding.sendCoin.isEnabled = false
                }
            }
            .subscribe()
        disposables.add(user)


        mAdsFragment.setAdListener(this)
    }

    private fun onViewClicked(view: View) {
        when (view.id) {
            R.id.send_coin -> {
                // Sends id 15158. The balance observer only enables this button when coins are at
                // least 50.
                mViewModel.reward(wishItems[0].id)
            }

            R.id.free -> {
                // The dialog stays open until updateLoadingState reports LOADED or FAILED.
                loadingDialog.show()
                mAdsFragment.loadAd("wishes_item_list")
            }
        }
    }

    override fun updateLoadingState(state: LoadingState) {
        // Until onConfigsLoaded stores a config, no ad is shown.
        val config = wishesConfig
        // Example: with an interval of 30 and the last showing 10 s ago, 10000 ms is less than
        // 30000 ms, so shouldShow is false. An interval of 0 or less skips the time check.
        val shouldShow = config != null && if (config.interval <= 0 || System.currentTimeMillis() - config.lastShownAt >= config.interval * 1000L) {
            val frequency = config.frequency
            // Any frequency other than 0 allows showing, including negative values.
            frequency < 0 || frequency > 0
        } else {
            false
        }
        when (state) {
            LoadingState.LOADED -> {
                // States are acted on only while the dialog is showing, which means a load started
                // from the free button.
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                    // The dialog is dismissed even when the ad ends up not being shown.
                    if (shouldShow && mAdsFragment.isAdReady("wishes_item_list")) {
                        mAdsFragment.showAd("wishes_item_list")
                    }
                }
            }

            LoadingState.FAILED -> {
                if (loadingDialog.isShowing) {
                    ToastUtils.show(requireContext(), getString(R.string.load_ad_failed))
                    loadingDialog.dismiss()
                }
            }

            else -> {

            }
        }
    }

    override fun onConfigsLoaded(configs: Map<String, AdConfig?>) {
        // A missing or null entry keeps the config stored earlier.
        configs["wishes_item_list"]?.let { wishesConfig = it }
    }

    override fun onAdLoading(state: LoadingState) {}
    override fun onAdLoaded(state: LoadingState) {}

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ReminderLayoutBinding {
        return ReminderLayoutBinding.bind(
            inflater.inflate(
                R.layout.frag_reminder_layout,
                parent,
                false
            )
        )
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
