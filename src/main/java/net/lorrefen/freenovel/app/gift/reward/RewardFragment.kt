/*
 * Shows a four-column grid of rewards and keeps the chosen index in step with the adapter. The
 * commit button plays an ad for a free reward, sends a paid reward through the view model, or
 * opens the points store when the balance is short. The ad delegate calls back through
 * AdPageListener: onConfigsUpdated stores the page config, onPageStateChanged gates display on it,
 * and onPageEvent and onPageClosed together decide when the free reward is sent. The commit
 * clicks, reward results and user info are three Rx streams held in disposables, and each reads
 * selectedPosition to index mViewModel.rewards.
 */
package net.lorrefen.freenovel.app.gift.reward

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import ads.pool.AdConfig
import com.jakewharton.rxbinding3.view.clicks
import com.xm.analytics.EventTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import lc.UrlConfig
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.BaseFragment
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdPageListener
import group.mix.ad.domain.LoadingState
import net.lorrefen.freenovel.app.gift.RewardListAdapter
import net.lorrefen.freenovel.app.gift.RewardViewModel
import net.lorrefen.freenovel.app.web.ExternalWebActivity
import nc.SuccessState
import org.json.JSONObject
import app.binding.DialogRewardBinding
import app.loading.LoadingDialog
import c4.ToastUtils

class RewardFragment : BaseFragment<DialogRewardBinding>(), AdPageListener {

    /**
     * Balance compared with each reward's value. It starts at 0, so any reward with a value above
     * 0 leads to the store until userInfoSubject emits.
     */
    private var userPoints = 0
    /**
     * Index into mViewModel.rewards shared by the click handler, both streams and the ad
     * callbacks. Every read indexes directly, so it must stay within the list's size.
     */
    private var selectedPosition = initialPosition
    private var rewardConfig: AdConfig? = null

    /** 懒加载加载框，首次访问时创建 */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply { text = getString(R.string.loading_message) }
    }

    /** 广告托管 Fragment，通过 onViewCreated 初始化 */
    lateinit var mAdsFragment: AdDelegateFragment
    /**
     * Set by onPageEvent when an ad was started from the click path. onPageClosed then sends the
     * reward once and clears it.
     */
    private var awaitingReward = false

    /** 从 arguments 中懒加载书籍 ID */
    private val bookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }

    /** 奖励来源，用于上报分析 */
    private val source: String by lazy { arguments?.getString("source") ?: "" }

    /** 奖励列表适配器，懒加载 */
    val mAdapter by lazy { RewardListAdapter() }

    /** 奖励 ViewModel，绑定到父 Fragment 作用域 */
    val mViewModel: RewardViewModel by lazy {
        // Owned by the parent fragment, so the rewards list and streams outlive this fragment's
        // view and are the same instance for any fragment asking with that parent as owner.
        ViewModelProvider(requireParentFragment(), RewardViewModel.Factory(bookId)).get(RewardViewModel::class.java)
    }

    // ==================== 初始化 ====================

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.bind(inflater.inflate(R.layout.dialog_reward, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 创建广告托管 Fragment 并添加到子 FragmentManager
        mAdsFragment = (childFragmentManager.findFragmentByTag("AdDelegateFragment") as? AdDelegateFragment ?: androidx.work.impl.model.f_2.newAdDelegateFragment(
            listOf("reward_item_list")
        )).apply {
            // Registers for callbacks whether the delegate was found by tag or newly created.
            addCallback(this@RewardFragment)
        }
        // Adds the delegate only when it isn't attached, so an instance restored by tag isn't
        // added a second time.
        if (!mAdsFragment.isAdded) childFragmentManager.beginTransaction()
            .add(0, mAdsFragment, "AdDelegateFragment")
            .commit()

        // 初始化奖励列表
        mAdapter.apply {
            // Clearing first keeps the rewards from being appended again when the view is
            // recreated.
            data.clear()
            this.selectedPosition = this@RewardFragment.selectedPosition
            addData(mViewModel.rewards)
        }
        binding.dialogRewardRv.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = mAdapter
        }
        // Updates both the fragment's and the adapter's index, then redraws only the old and new
        // cells. Clicking the current cell redraws that one cell twice.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val oldPosition = selectedPosition
            selectedPosition = position
            mAdapter.selectedPosition = position
            mAdapter.notifyItemChanged(oldPosition)
            mAdapter.notifyItemChanged(position)
        }

        // 打赏按钮点击处理
        val commitReward = binding.dialogRewardCommit.clicks()
            .subscribe {
                // Branch order matters: a value of 0 is tested before the balance, since
                // userPoints >= 0 would otherwise send it directly.
                val selectedReward = mViewModel.rewards[selectedPosition]
                when {
                    // 免费奖励：尝试广告加载
                    selectedReward.value == 0 -> {
                        if (mAdsFragment.hasAvailableAd("reward_item_list")) {
                            // Clearing canShowAd makes onPageEvent defer the reward until
                            // onPageClosed.
                            canShowAd = false
                            mAdsFragment.showAdForPage("reward_item_list")
                        } else {
                            // The ad fragment shows it as soon as it has loaded.
                            mAdsFragment.showAdForPage("reward_item_list", true)
                            // The dialog stays up until onPageStateChanged reports LOADED or
                            // FAILED.
                            loadingDialog.show()
                        }
                    }
                    // 余额充足：直接打赏
                    userPoints >= selectedReward.value -> {
                        mViewModel.reward(mViewModel.rewards[selectedPosition].prizeId)
                        // Stays disabled until resultCodes emits a state.
                        binding.dialogRewardCommit.isEnabled = false
                    }
                    // 余额不足：引导充值
                    else -> {
                        // Reached when the balance is below the reward's value, for example 5
                        // points against a value of 10.
                        ExternalWebActivity.start(
                            requireContext(),
                            UrlConfig.POINTS_STORE,
                            false,
                        )
                    }
                }
            }
        disposables.add(commitReward)

        // 监听打赏结果，成功时上报
        val disposable = mViewModel.resultCodes.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { state ->
                if (selectedPosition != 0) {
                    // At index 0 the button keeps whatever enabled state it already has.
                    binding.dialogRewardCommit.isEnabled = true
                }
                if (state.status is SuccessState) {
                    // The result payload is read as a nullable Int, and null gives an empty
                    // gift_id.
                    val giftId = (state.data as Int?)?.toString() ?: ""
                    val giftValue = mViewModel.rewards[selectedPosition].value
                    val properties = JSONObject()
                    properties.put("book_id", bookId.toString())
                    properties.put("gift_id", giftId)
                    properties.put("source_page", source)
                    properties.put("gift_value", giftValue)
                    properties.put("gift_value", giftValue)
                    // The event is sent only when sensorsApi isn't null.
                    EventTracker.sensorsApi?.track("send_gift", properties)
                }
            }
            .subscribe()
        disposables.add(disposable)

        // 监听用户信息变化，刷新按钮状态
        val user = mViewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                userPoints = it.level
                // With a selected value of 10, 25 points shows the commit text and 5 points shows
                // the exchange text. A value of 0 always shows the gift text.
                binding.dialogRewardCommit.text = when {
                    mViewModel.rewards[selectedPosition].value == 0 -> {
                        requireContext().getString(R.string.send_gift_dia)
                    }
                    userPoints >= mViewModel.rewards[selectedPosition].value -> {
                        requireContext().getString(R.string.feed_back_commit_reply)
                    }
                    else -> requireContext().getString(R.string.reward_exchange_coins)
                }
            }
            .subscribe()
        disposables.add(user)

        // 再次注册广告回调
        mAdsFragment.addCallback(this)
    }

    // ==================== 契约生命周期 ====================

    /** 引用配置，用于判断广告显示条件 */
    override fun onConfigsUpdated(configs: Map<*, *>) {
        // A config with no "reward_item_list" entry leaves the earlier value in place. A null
        // config keeps onPageStateChanged from showing the ad.
        configs["reward_item_list"]?.let {
            rewardConfig = it as AdConfig
        }
    }

    override fun onLoadingState(loadingState: LoadingState) {
    }

    override fun onPageLoadingState(page: String, loadingState: LoadingState) {
    }

    /**
     * Shows the ad only if the cooldown has passed and the count isn't zero. An interval of
     * 0 or less skips the cooldown, and a showNum (views left) of -1 still passes. Example:
     * interval = 30 with lastShowTime 20000 ms ago is blocked until 30000 ms have passed.
     */
    override fun onPageStateChanged(page: String, state: LoadingState) {
        // Copied into a local so the null check smart-casts for the rest of the expression.
        val config = rewardConfig
        // 冷却时间已过且次数不为 0 时才允许展示
        val canShow = config != null && (config.interval <= 0 ||
            System.currentTimeMillis() - config.lastShowTime >= config.interval * 1000L) &&
            config.showNum != 0
        // The first matching branch wins. A LOADED state that fails canShow falls through to the
        // last branch, which only dismisses the dialog.
        when {
            // 广告加载成功：更新 UI 并触发展示
            state == LoadingState.LOADED && canShow -> {
                // Moves the selection to index 0 in both places and redraws the whole grid, since
                // any cell may have been highlighted.
                this@RewardFragment.selectedPosition = 0
                mAdapter.apply {
                    selectedPosition = 0
                    notifyDataSetChanged()
                }
                binding.dialogRewardCommit.apply {
                    text = requireContext().getString(R.string.send_gift_dia)
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.colorAccent)
                    )
                    isEnabled = true
                }
                // The dialog is still showing only if a click is waiting for the ad, so that
                // request is completed here.
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                    if (mAdsFragment.hasAvailableAd("reward_item_list")) {
                        canShowAd = false
                        mAdsFragment.showAdForPage("reward_item_list")
                    }
                }
            }
            // 加载失败：关闭加载框提示
            state == LoadingState.FAILED && loadingDialog.isShowing -> {
                // A failure while no dialog is showing is ignored.
                ToastUtils.showToast(requireContext(), getString(R.string.load_ad_failed))
                loadingDialog.dismiss()
            }
            state == LoadingState.LOADED && loadingDialog.isShowing -> {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * True when no ad was started from the click path. Both click paths that show an ad set it to
     * false, and onPageClosed sets it back to true.
     */
    private var canShowAd = true

    /**
     * When canShowAd is true the reward is sent at once and the flag is cleared again. Otherwise
     * awaitingReward stays set and onPageClosed sends the reward.
     */
    override fun onPageEvent(item: Int, page: String) {
        awaitingReward = true
        if (canShowAd) {
            awaitingReward = false
            mViewModel.reward(mViewModel.rewards[selectedPosition].prizeId)
        }
    }

    /**
     * Sends at most one deferred reward per close. Restoring canShowAd lets the next event send at
     * once.
     */
    override fun onPageClosed(page: String, reward: Boolean) {
        canShowAd = true
        if (awaitingReward) {
            mViewModel.reward(mViewModel.rewards[selectedPosition].prizeId)
            awaitingReward = false
        }
    }

    companion object {
        /**
         * Starting value of selectedPosition.
         */
        const val initialPosition = 0
    }
}
