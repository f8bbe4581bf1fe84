package app.reader.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderUiUpdater;

public final class ReaderClickListener implements View.OnClickListener {

    public final int kind;
    public final ChapterEndAdViewHolder holder;

    public ReaderClickListener(ChapterEndAdViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ReaderUiUpdater callback;
        // Kinds 0 to 2 pass their own index to pendingLayout; any other kind sends the holder's
        // data item to adLayout.
        switch (this.kind) {
            case 0:
                callback = this.holder.pendingLayout;
                if (callback != null) {
                    callback.invoke(0);
                }
                // Tracking runs even when no callback is set, so every click is recorded.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                callback = this.holder.pendingLayout;
                if (callback != null) {
                    callback.invoke(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                callback = this.holder.pendingLayout;
                if (callback != null) {
                    callback.invoke(2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ChapterEndAdViewHolder chapterEndAdViewHolder = this.holder;
                callback = chapterEndAdViewHolder.getAdLayout();
                if (callback != null) {
                    callback.invoke(chapterEndAdViewHolder.getDataItem());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
