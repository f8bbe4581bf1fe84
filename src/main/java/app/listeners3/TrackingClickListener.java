/*
 * Reports a view click to the Sensors Data auto-track helper. The listener carries an index fixed
 * at construction.
 */
package app.listeners3;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.audio.widget.AudioControllerView;
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment;
import net.lorrefen.freenovel.app.library.LibraryFragment;
import net.lorrefen.freenovel.app.profile.ProfileFragment;
import net.lorrefen.freenovel.app.search.filter.SearchFilterLayout;

public final class TrackingClickListener implements View.OnClickListener {
    /**
     * Selects a branch in onClick. Every branch makes the same tracking call on the same view, so
     * the index does not change what gets reported.
     */
    public final int index;

    public TrackingClickListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 6 have their own branches and every other value reaches the default. Each
        // branch returns right after tracking, so there is no fall-through.
        switch (this.index) {
            case 0: {
                int classId = SearchFilterLayout.CLASS_ID;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Unlike the other branches, this one reads no static value before tracking.
            case 1:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2: {
                int classId = AudioControllerView.DEFAULT;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                int classId = AudioControllerView.DEFAULT;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 4: {
                int classId = AudioControllerView.DEFAULT;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 5: {
                int classId = BookDetailFragment.CLASS_ID;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 6: {
                int classId = LibraryFragment.initialTab;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // This branch covers any index outside 0 to 6.
            default: {
                int classId = ProfileFragment.DEFAULT_INDEX;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
