/*
 * Shows the membership exchange screen as a three-column Epoxy grid driven by ExchangeViewModel.
 * The view model pushes the profile, the VIP detail and claim results through three subjects. Each
 * subject is observed on the main thread and handed to the controller, which rebuilds the list.
 * Clicks from the controller come back as numbered types and are turned into view model calls.
 * Local broadcasts only mark the screen stale, and the reload runs on the next onResume.
 */
package net.lorrefen.freenovel.app.exchange

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.account.ViewModelFactory
import app.binding.ExchangeBinding
import com.bumptech.glide.c_2
import app.callbacks.ItemSpacingDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.UserVIPRecharge
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.widgets.StateHelper

class ExchangeFragment : BaseFragment<ExchangeBinding>() {

    val viewModel by viewModels<ExchangeViewModel> { ViewModelFactory(10) }

    /**
     * Set by the broadcast receivers and cleared in onResume, so a refresh requested while the
     * screen is hidden runs once when the screen returns.
     */
    var pendingRefresh = false

    private lateinit var controller: ExchangeController

    private lateinit var stateHelper: StateHelper

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExchangeBinding {
        return ExchangeBinding.inflate(inflater, container, false)
    }

    /**
     * Both receivers only flag a refresh and do no other work when the broadcast arrives.
     */
    private val h5RefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            pendingRefresh = true
        }
    }

    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            pendingRefresh = true
        }
    }

    /**
     * Unregisters the receivers that onViewCreated registers, tying registration to the view's
     * lifetime so each new view starts with one registration of each receiver.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(h5RefreshReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(payResultReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag after starting the reload and scrolls to the top, so the refreshed list
        // is shown from its header.
        if (pendingRefresh) {
            viewModel.reload()
            pendingRefresh = false
            binding.exchangeList.scrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        controller = ExchangeController().apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(type: Int, itemData: Any?, tag: String?, sensorData: ItemSensorData?) {
                    when (type) {
                    // Type 11 carries the tapped recharge option, and only its id is passed on to
                    // change the selection.
                    11 -> {
                        (itemData as? UserVIPRecharge)?.let {
                            viewModel.changeSelection(it.id)
                        }
                    }
                    // Type 10 comes from the header when membership is open.
                    10 -> viewModel.claimMemberRewards()
                    }
                }
            })
        }
        // The span count of 3 must match the sizes returned by the controller's span overrides,
        // which take effect through its lookup.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        binding.exchangeList.layoutManager = gridLayoutManager
        binding.exchangeList.adapter = controller.adapter
        binding.exchangeList.addItemDecoration(ItemSpacingDecoration(3))
        stateHelper = StateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            // Sets up the empty and error views in advance; retry reloads in the same way as
            // pull-to-refresh.
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                viewModel.reload()
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        binding.missionRefresh.setOnRefreshListener {
            viewModel.reload()
        }

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(h5RefreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))

        // Profile updates stop the pull-to-refresh spinner, choose the title from isAuthor and
        // feed the controller; the list appears only once the VIP detail has also arrived.
        addDisposable(
            viewModel.balanceSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding.missionRefresh.isRefreshing = false
                    if (!it.isAuthor) {
                        binding.toolbar.title = getString(R.string.join_member_title)
                    } else {
                        binding.toolbar.title = getString(R.string.mine_vip_desc)
                    }
                    controller.setPrivilegeInfo(it)
                    stateHelper.showContent()
                }
                .subscribe()
        )

        // VIP detail updates rebuild the list, but the controller ignores them until a profile has
        // been set.
        addDisposable(
            viewModel.loadStateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.setVipList(it)
                    stateHelper.showContent()
                }
                .subscribe()
        )

        // Emits after a reward claim; the screen reloads all data and shows the claim success
        // message.
        addDisposable(
            viewModel.clickSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    viewModel.reload()
                    c_2.showToast(requireContext(), getString(R.string.member_claim_success))
                }
                .subscribe()
        )
    }
}
