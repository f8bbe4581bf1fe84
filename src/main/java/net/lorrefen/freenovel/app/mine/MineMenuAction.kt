/*
 * Performs one menu action for a MineFragment, picked by the integer code given at construction,
 * as a zero-argument function. Codes 0 and 1 build and return view models. Every other code starts
 * a screen, shares the app, or does nothing, and then returns Unit. MineObserver creates these
 * with fixed codes and hands them to the fragment's runMenuAction or launchAction, so a code here
 * must match the code the observer passes.
 */
package net.lorrefen.freenovel.app.mine

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.exchange.coins.CoinsLogActivity
import net.lorrefen.freenovel.app.exchange.points.PointsLogActivity
import net.lorrefen.freenovel.app.message.MessageActivity
import net.lorrefen.freenovel.app.profile.ProfileActivity
import net.lorrefen.freenovel.app.web.ExternalWebActivity
import net.lorrefen.freenovel.app.main.MainViewModel
import app.account.ViewModelFactory
import constants.LocaleKeys
import app.util.SdkUtils
import app.model.UserProfile
import task.onReward

class MineMenuAction(val fragment: MineFragment, val action: Int) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> {
                // Scoped to the fragment's own ViewModelStore, so this MineViewModel lives and
                // dies with the fragment.
                return ViewModelProvider(
                    fragment.viewModelStore,
                    ViewModelFactory(23),
                    fragment.defaultViewModelCreationExtras
                )[MineViewModel::class.java]
            }
            1 -> {
                val activity = fragment.requireActivity()
                // Scoped to the host activity's store rather than the fragment's, so this returns
                // the MainViewModel shared with anything else in that activity.
                return ViewModelProvider(
                    activity.viewModelStore,
                    ViewModelFactory(21),
                    activity.defaultViewModelCreationExtras
                )[MainViewModel::class.java]
            }
            2 -> {
                ExternalWebActivity.start(fragment.requireContext(), LocaleKeys.POINTS_STORE, false)
            }
            3 -> {
                MessageActivity.startActivity(fragment.requireContext())
            }
            4 -> {
                ProfileActivity.startActivity(fragment.requireContext())
            }
            5 ->{
                // Sends a plain-text ACTION_SEND through a system chooser. The subject and body
                // come from string resources, and the body is formatted with a fixed URL. onReward
                // runs right after startActivity returns, without waiting to see whether the user
                // actually shared.
                SdkUtils.logRateApp()
                val profile = (fragment.viewModel.profileObservable.value as UserProfile?)
                val context = fragment.requireContext()
                val shareString = fragment.getString(R.string.share)
                val appShareString = String.format(fragment.getString(R.string.share_app_message), "https://share.example/web/app/index.html")
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, shareString)
                intent.putExtra(Intent.EXTRA_TEXT, appShareString)
                context.startActivity(Intent.createChooser(intent, "Share"))
                onReward(68)
            }
            6 -> {
                CoinsLogActivity.startActivity(fragment.requireContext())
            }
            7 ->{
                // No action for this item.
            }
            8 -> fragment.requireContext().apply {
                SdkUtils.openExchangeActivity(this)
            }
            else -> PointsLogActivity.startActivity(fragment.requireContext())
        }
        // Reached by every code except 0 and 1, including 7 and unknown codes; unknown codes fall
        // into the else branch and open the points log.
        return Unit
    }
}
