/*
 * Packs one splash stage into a function object so it can be handed to ad and timer callbacks.
 * invoke branches on the step number. Step 0 shows the open-screen ad and passes a step-2 action
 * as the ad's callback. Step 1 takes a WorkInfo and, once the work has finished, starts
 * install-referrer handling and schedules the timeout again. Every other step navigates on after a
 * short delay.
 */
package net.lorrefen.freenovel.app.splash

import androidx.work.WorkInfo
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import group.mix.ad.manager.MixAdManager
import referrer.GoogleInstallReferrerHelper

class SplashStepAction(
    val fragment: SplashFragment,
    val step: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (step) {
            0 -> {
                MixAdManager.showAppOpenAd(
                    "openscreen",
                    fragment.requireActivity(),
                    true,
                    SplashStepAction(
                        fragment,
                        2,
                    ),
                )
            }

            1 -> {
                // p1 must be a WorkInfo or null; any other type throws ClassCastException here.
                // Nothing happens until the work reaches a finished state.
                val workInfo = p1 as WorkInfo?
                if (workInfo != null && workInfo.state.isFinished) {
                    val servicesAvailable =
                        GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(
                                fragment.requireContext(),
                            ) == ConnectionResult.SUCCESS
                    // The helper is told whether Play services reports SUCCESS on this device.
                    GoogleInstallReferrerHelper.instance.begin(servicesAvailable)

                    fragment.scheduleTimeout()
                }
            }

            else -> {
                // Posting on the fragment's handler lets onDestroyView cancel this navigation. The
                // 200 ms delay holds navigation briefly after the ad callback.
                fragment.handler.postDelayed(
                    {
                        fragment.navigateToHomeOrFinish()
                    },
                    200L,
                )
            }
        }
    }
}
