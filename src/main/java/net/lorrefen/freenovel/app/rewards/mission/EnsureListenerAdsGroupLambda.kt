/*
 * Re-emits the ads group subject's current items, wrapped in a fresh AdsGroup, so subscribers
 * redraw. It does nothing when the subject has no value or its items are null.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.app.rewards.mission.domain.AdsGroup

internal class EnsureListenerAdsGroupLambda(private val fragment: MissionFragment) : () -> Unit {
    override fun invoke() {
        val adsGroupSubject = fragment.viewModel.adsGroupSubject

        if (adsGroupSubject.hasValue()) {
            adsGroupSubject.value?.items?.let { AdsGroup(it) }?.also { adsGroupSubject.onNext(it) }
        }
    }
}
