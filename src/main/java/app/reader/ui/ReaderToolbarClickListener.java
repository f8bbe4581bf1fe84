/*
 * Click listener for a CommentCoverViewHolder. It reads the holder's dataItem, a
 * ReaderCommentListener, at click time. Depending on kind, it either asks the listener to open the
 * comment list or opens the catalog of the ReaderFragmentNew that the listener holds. When
 * dataItem is null nothing happens beyond analytics tracking, which runs in every branch.
 */
package app.reader.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderCommentListener;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew;

public final class ReaderToolbarClickListener implements View.OnClickListener {

    public final int kind;
    public final CommentCoverViewHolder holder;

    public ReaderToolbarClickListener(CommentCoverViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Declared once and reused across branches; readerFragmentNew is assigned only in kinds 2
        // and 3.
        ReaderCommentListener readerCommentListener;
        ReaderFragmentNew readerFragmentNew;
        // Kinds 0, 1, 4 and the default all open the comment list; kinds 2 and 3 open the
        // fragment's catalog instead, leaving the menu as it is.
        switch (this.kind) {
            case 0:
                // dataItem is read on each click, so a holder rebound to new data routes clicks to
                // its current listener.
                readerCommentListener = this.holder.dataItem;
                if (readerCommentListener != null) {
                    readerCommentListener.openCommentList();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                readerCommentListener = this.holder.dataItem;
                if (readerCommentListener != null) {
                    readerCommentListener.openCommentList();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                readerCommentListener = this.holder.dataItem;
                if (readerCommentListener != null) {
                    readerFragmentNew = readerCommentListener.fragment;
                    // Opens the catalog through the listener's fragment, not the holder itself.
                    ReaderFragmentNew.onCatalogLoaded(readerFragmentNew, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                readerCommentListener = this.holder.dataItem;
                if (readerCommentListener != null) {
                    // Same action as kind 2: the static onCatalogLoaded receives the listener's
                    // fragment and false.
                    readerFragmentNew = readerCommentListener.fragment;
                    ReaderFragmentNew.onCatalogLoaded(readerFragmentNew, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                readerCommentListener = this.holder.dataItem;
                if (readerCommentListener != null) {
                    readerCommentListener.openCommentList();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Any kind above 4 or below 0 acts the same as kinds 0, 1 and 4.
            default:
                readerCommentListener = this.holder.dataItem;
                if (readerCommentListener != null) {
                    readerCommentListener.openCommentList();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
