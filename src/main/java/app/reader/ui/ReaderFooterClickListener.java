/*
 * Click listener for a ChapterViewHolder's footer. Kinds 0, 1 and 2 pass their own number to the
 * holder's onItemClick, and the holder's constructor uses these kinds for its comment, gift and
 * wish containers. Any other kind calls the holder's onRetry instead. A null callback is skipped,
 * but the click is tracked in every branch.
 */
package app.reader.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentInvoker;

public final class ReaderFooterClickListener implements View.OnClickListener {
    public final int kind;
    public final ChapterViewHolder holder;

    public ReaderFooterClickListener(ChapterViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Function1 onItemClick;
        switch (this.kind) {
            case 0:
                // The field is read on each click, so an onItemClick assigned after the listener
                // is attached still takes effect.
                onItemClick = this.holder.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                onItemClick = this.holder.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                onItemClick = this.holder.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Reached for any kind above 2 or below 0.
            default:
                ReaderFragmentInvoker onRetry = this.holder.onRetry;
                if (onRetry != null) {
                    onRetry.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
