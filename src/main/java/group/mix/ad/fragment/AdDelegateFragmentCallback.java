/*
 * Callback whose kind picks its behavior: kind 0 takes a Boolean, and any other kind takes a pair
 * holding an error report. For the report, it picks one error code, passes that code and the
 * report's page to every listener in the fragment's adCallbacks, and then refreshes the ad manager
 * if the report is enabled. It always returns Unit.
 */
package group.mix.ad.fragment;

import com.applovin.sdk.AppLovinSdkUtils;

import group.mix.ad.manager.MixAdManager;

import ads.pool.AdErrorReport;

import java.util.ArrayList;

import functions.Function1;

import kotlin.Pair;
import kotlin.Unit;

/**
 * 回调处理
 */
public final class AdDelegateFragmentCallback implements Function1 {
    /**
     * Fixed at construction: 0 selects the Boolean branch, and any other value selects the
     * error-report branch.
     */
    public final int kind;
    public final AdDelegateFragment fragment;

    public AdDelegateFragmentCallback(AdDelegateFragment adDelegateFragment, int i) {
        this.kind = i;
        this.fragment = adDelegateFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing throws NullPointerException on a null value, and the task is posted
                // only for false while the fragment still waits to auto-show.
                if (!((Boolean) obj).booleanValue() && this.fragment.pendingAutoShow) {
                    AppLovinSdkUtils.runOnUiThread(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i_2(this.fragment, 9));
                }
                break;
            default:
                Pair pair = (Pair) obj;
                Integer first = (Integer) pair.component1();
                AdErrorReport adErrorReport = (AdErrorReport) pair.component2();
                // 主错误码为 0 时改用备用错误码
                int errorCodeToSend = adErrorReport.getErrorCode();
                // If the code is 0 and retryCount is 3, then 3 is sent; if both are 0, then 0 is
                // sent.
                if (errorCodeToSend == 0) {
                    // The report's second code is the one it keeps as retryCount.
                    int fallbackCode = adErrorReport.getRetryCount();
                    if (fallbackCode != 0) {
                        errorCodeToSend = fallbackCode;
                    }
                }

                // Listeners run in list order, and the manager refresh below comes only after all
                // of them.
                for (AdPageListener onPageEvent : (ArrayList<AdPageListener>) this.fragment.adCallbacks) {
                    onPageEvent.onPageEvent(errorCodeToSend, adErrorReport.getPage());
                }

                if (adErrorReport.getEnabled()) {
                    MixAdManager.INSTANCE.refresh();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
