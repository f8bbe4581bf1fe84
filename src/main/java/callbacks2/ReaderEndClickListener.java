/*
 * Click handler for a ReaderEndBookInfoItem that passes a fixed code, chosen by id, to the item's
 * current listener, then reports the click to SensorsDataAutoTrackHelper. The listener is fetched
 * at click time, so one set after construction is still used.
 */
package callbacks2;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;

import net.lorrefen.freenovel.app.reader.end.epoxy.ReaderEndBookInfoItem;

public final class ReaderEndClickListener implements View.OnClickListener {

    public final int id;
    public final ReaderEndBookInfoItem item;

    public ReaderEndClickListener(ReaderEndBookInfoItem item, int id) {
        this.id = id;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The codes cross over: id 0 sends 1, id 1 sends 0, and any other id sends 2; a null
        // listener skips the call.
        switch (this.id) {
            case 0:
                Function1 listener0 = item.getListener();
                if (listener0 != null) {
                    listener0.invoke(1);
                }
                break;
            case 1:
                Function1 listener1 = item.getListener();
                if (listener1 != null) {
                    listener1.invoke(0);
                }
                break;
            default:
                Function1 listener2 = item.getListener();
                if (listener2 != null) {
                    listener2.invoke(2);
                }
        }
        // Runs on every click, whether or not a listener was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
