/*
 * Click listener for two kinds of clicks on an InnerAdViewHolder. Kind 0 passes the holder's data
 * item to its countdown callback, and any other kind calls its banner-ad callback with no
 * argument. A callback that is unset is skipped, but the click is still reported to analytics
 * tracking in both branches.
 */
package app.reader.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChapterClickListener implements View.OnClickListener {

    public final int kind;
    public final InnerAdViewHolder holder;

    public ChapterClickListener(InnerAdViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                InnerAdViewHolder innerAdViewHolder = this.holder;
                // The callback is fetched from the holder at click time rather than at
                // construction, so a callback assigned after the listener was attached is still
                // used.
                Function1 countdownCallback = innerAdViewHolder.getCountdownCallback();
                if (countdownCallback != null) {
                    countdownCallback.invoke(innerAdViewHolder.getDataItem());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                Function0 bannerAd = this.holder.getBannerAd();
                if (bannerAd != null) {
                    bannerAd.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
