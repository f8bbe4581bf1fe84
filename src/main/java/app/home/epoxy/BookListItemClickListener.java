package app.home.epoxy;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.home.epoxy_models.BookListItem;

/**
 * Type 0 routes clicks to the item's listener, and any other type routes them to audioListener.
 */
public final class BookListItemClickListener implements View.OnClickListener {
    public final int type;
    public final BookListItem item;

    public BookListItemClickListener(BookListItem item, int type) {
        this.type=type;
        this.item = item;
    }


    /**
     * The listener gets the book, its recommend, no extra value (as the item's own clicks pass)
     * and the sensor data. The click is tracked whether or not a listener exists.
     */
    @Override
    public void onClick(View view) {
        switch (type){
            case 0:
                functions.Function4 listener = item.getListener();
                if (listener != null) {
                    listener.invoke(item.getBook(), item.getRecommend(), null, item.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                functions.Function4 audioListener = item.getAudioListener();
                if (audioListener != null) {
                    audioListener.invoke(item.getBook(), item.getRecommend(), null, item.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }

    }
}
