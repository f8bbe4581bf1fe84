/*
 * Flow collector whose kind picks its behavior. Kind 0 receives ad load states and routes each one
 * by ad type: banner states go to onPageLoadingState, rewarded_video states may trigger the
 * fragment's pending auto-show and then go to onPageStateChanged, and appopen states go to
 * onLoadingState. Every other kind takes a Boolean and hands the config manager's pending page
 * configs to the fragment's handleRewards. emit never suspends and returns Unit.
 */
package group.mix.ad.fragment;

import ads.AdEvents;

import app.ralsavio.AdLoadState;

import group.mix.ad.domain.LoadingState;
import group.mix.ad.manager.MixAdManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.loading.LoadingDialog;

/**
 * 收集流处理
 */
public final class AdDelegateFragmentFlowCollector implements FlowCollector {

    public final AdDelegateFragment fragment;
    public final int kind;

    public AdDelegateFragmentFlowCollector(AdDelegateFragment adDelegateFragment, int i) {
        this.kind = i;
        this.fragment = adDelegateFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {

        switch (this.kind) {
            case 0:
                AdLoadState adLoadState = (AdLoadState) obj;
                String adType = adLoadState.getAdType();
                String page = adLoadState.getPage();
                LoadingState state = adLoadState.getState();

                // The hash picks a case and equals confirms it, so any other ad type, including
                // one with a colliding hash, falls through and is ignored; a null type throws
                // NullPointerException.
                switch (adType.hashCode()) {
                    case -1396342996:
                        if (adType.equals("banner")) {
                            for (AdPageListener onPageLoadingState : (ArrayList<AdPageListener>) this.fragment.adCallbacks) {
                                onPageLoadingState.onPageLoadingState(page, state);
                            }
                            break;
                        }
                        break;
                    case -1364000502:
                        if (adType.equals("rewarded_video")) {
                            int progress = adLoadState.getLevel();
                            // All three conditions must hold: with level 100, or a state other
                            // than LOADED, nothing is shown and the flag stays set.
                            if (this.fragment.pendingAutoShow && state == LoadingState.LOADED && progress == 90) {
                                // The flag is cleared before showing, so a later identical
                                // emission does not show the ad a second time.
                                this.fragment.pendingAutoShow = false;
                                AdEvents.Companion.reportShowStatus(12, page, "200");
                                this.fragment.tryShowAd(page);
                                ((LoadingDialog) this.fragment.loadingDialog.getValue()).dismiss(true);
                            }
                            // Listeners hear every rewarded_video state, and after the auto-show
                            // step when it ran.
                            for (AdPageListener onPageStateChanged : (ArrayList<AdPageListener>) this.fragment.adCallbacks) {
                                onPageStateChanged.onPageStateChanged(page, state);
                            }
                            break;
                        }
                        break;
                    case -793139221:
                        if (adType.equals("appopen")) {
                            for (AdPageListener onLoadingState : (ArrayList<AdPageListener>) this.fragment.adCallbacks) {
                                onLoadingState.onLoadingState(state);
                            }
                            break;
                        }
                        break;
                }
                break;
            default:
                ((Boolean) obj).getClass();
                MixAdManager manager = MixAdManager.INSTANCE;
                // This is the config manager's live page-to-config map, not a copy.
                this.fragment.handleRewards(MixAdManager.INSTANCE.getConfigManager().pendingAds);
                break;
        }


        return Unit.INSTANCE;
    }

}
