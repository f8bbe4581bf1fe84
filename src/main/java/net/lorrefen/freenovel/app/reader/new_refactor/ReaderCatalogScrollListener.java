/*
 * Keeps ReaderFragmentNew's record of the catalog list's visible range and refreshes its
 * watch-video prompt. onScroll stores the 1-based first and last visible positions plus the item
 * count. onScrollStateChanged refreshes the prompt when scrolling goes idle (state 0).
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.widget.AbsListView;

public final class ReaderCatalogScrollListener implements AbsListView.OnScrollListener {
    public final ReaderFragmentNew fragment;

    public ReaderCatalogScrollListener(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0) {
            int firstPosition = firstVisibleItem + 1;
            this.fragment.setStartChapterIndex(firstPosition);
            // With firstVisibleItem 0 and 10 visible items, the stored range is 1 to 10.
            int lastPosition = firstVisibleItem + visibleItemCount;
            this.fragment.setEndChapterIndex(lastPosition);
            this.fragment.setTargetChapterIndex(totalItemCount);
            // Refreshes the prompt when the synced flag is set, clearing that flag, or when the
            // list's first or last item is in view.
            if (this.fragment.isCatalogSynced() || firstPosition == 1 || lastPosition == totalItemCount) {
                this.fragment.setCatalogSynced(false);
                ReaderFragmentNew.showWatchVideoText(this.fragment, ReaderFragmentNew.shouldShowChapterPrompt(this.fragment));
            }
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 0) {
            ReaderFragmentNew.showWatchVideoText(this.fragment, ReaderFragmentNew.shouldShowChapterPrompt(this.fragment));
        }
    }
}
