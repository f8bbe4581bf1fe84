/*
 * Runs one of several actions for a host fragment when a view is clicked, with `index` choosing
 * the action: opening the ad inspector, resetting consent, syncing the account, opening the about
 * screen, showing privacy options, showing the language dialog or installing a downloaded update.
 * Any index outside 0 to 7 finishes the host activity. Every click is then reported to the
 * analytics auto-track helper.
 */
package app.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.viewholder.LanguageSelectDialog
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.mix.ad.manager.AdInspectorClosedConsumer
import kt.collections.f0_2
import net.lorrefen.freenovel.app.settings.AboutActivity

class ClickHandler(
    val fragment: DrawableProvider,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Index 7 is the install action that UpdateSnackbar attaches to its snackbar.
        when (index) {
            0 -> MobileAds.openAdInspector(fragment.requireContext(), AdInspectorClosedConsumer())
            // Resets the stored UMP consent information for the host activity.
            1 -> UserMessagingPlatform.getConsentInformation(fragment.requireActivity()).reset()
            // While `haven_bind_account` is missing or false, a bind notice comes first:
            // confirming it syncs and cancelling does nothing. Once the flag is true, sync runs at
            // once.
            2 ->
                if (com.facebook.appevents.k.mainPreferences.getBoolean("haven_bind_account", false) == false) {
                    BindAccountDialog().apply {
                        listener = object : DialogCallback {
                            override fun onConfirm() = fragment.sessionViewModel().syncData()
                            override fun onCancel() {}
                        }
                    }.show(fragment.childFragmentManager, "BindAccountNoticeDialog")
                } else {
                    fragment.sessionViewModel().syncData()
                }
            3 ->
                fragment.requireContext().apply {
                    startActivity(Intent(this, AboutActivity::class.java))
                }
            4 ->
                fragment.requireActivity().apply {
                    UserMessagingPlatform.showPrivacyOptionsForm(this, ConsentDismissListener(0))
                }
            5 -> f0_2.M(fragment.requireContext())
            6 ->
                LanguageSelectDialog()
                    .apply {
                        arguments = Bundle().apply {
                            putString("tab", "")
                        }
                    }
                    .show(fragment.childFragmentManager, "LanguageSelectDialog")
            // Assumes `updateSnackbar` already holds an UpdateSnackbar; any other value fails the
            // cast.
            7 -> (fragment.updateSnackbar.value as UpdateSnackbar).completeUpdate2()
            else -> fragment.requireActivity().finish()
        }
        // Runs after every branch, including the one that finishes the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
