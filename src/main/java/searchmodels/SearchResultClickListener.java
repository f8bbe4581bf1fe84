/*
 * Handles clicks on a search result row, with the behaviour picked by the action given at
 * construction. Action 0 calls the item's main listener with its position and book. Any other
 * action calls the audio listener with the book. A missing listener is skipped, and the click is
 * reported to the Sensors Data auto-track helper either way.
 */
package searchmodels;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.lorrefen.freenovel.app.search.epoxy_models.SearchResultItem;

public final class SearchResultClickListener implements View.OnClickListener {
    /**
     * 0 selects the row's main listener; every other value selects the audio listener.
     */
    public final int action;
    public final SearchResultItem item;

    public SearchResultClickListener(SearchResultItem searchResultItem, int i) {
        this.action = i;
        this.item = searchResultItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SearchResultItem searchResultItem = this.item;
                Function2 function2 = searchResultItem.getListener();
                // With no listener attached, the tap does nothing except get tracked.
                if (function2 != null) {
                    // The item's stored position goes first, then the book, so the handler knows
                    // which row was tapped.
                    function2.invoke(searchResultItem.getPosition(), searchResultItem.getBook());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                SearchResultItem searchResultItem = this.item;
                Function1 function1 = searchResultItem.getAudioListener();
                // The audio handler receives only the book, without the row position.
                if (function1 != null) {
                    function1.invoke(searchResultItem.getBook());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
