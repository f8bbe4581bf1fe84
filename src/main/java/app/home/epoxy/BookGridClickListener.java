/*
 * Routes a click on a book grid item to one of the item's two callbacks, chosen by kind: 0 uses
 * getListener and any other value uses getAudioListener. Either callback gets the book, its
 * recommendation data, null and the item's sensor data, and the click is then passed to
 * SensorsDataAutoTrackHelper for tracking.
 */
package app.home.epoxy;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import functions.Function4;
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItem;

public final class BookGridClickListener implements View.OnClickListener {
    // Selects which of the item's click callbacks is invoked.
    public final int kind;
    public final BookGridItem target;

    public BookGridClickListener(BookGridItem bookGridItem, int kind) {
        this.kind = kind;
        this.target = bookGridItem;
    }

    @Override
    public final void onClick(View view) {
        BookGridItem bookGridItem = this.target;
        switch (this.kind) {
            case 0:
                Function4 function4 = bookGridItem.getListener();
                // A missing callback is skipped, but the click is still tracked below.
                if (function4 != null) {
                    function4.invoke(bookGridItem.getBook(), bookGridItem.getRecommend(), null, bookGridItem.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Function4 function42 = bookGridItem.getAudioListener();
                if (function42 != null) {
                    function42.invoke(bookGridItem.getBook(), bookGridItem.getRecommend(), null, bookGridItem.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
