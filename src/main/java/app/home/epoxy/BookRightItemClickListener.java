/*
 * Handles clicks on a BookRightItem. Type 0 calls the item's main listener and any other type
 * calls its audio listener, each with the book, the recommendation, the recommendation's action
 * and the sensor data, and then the click is reported to the auto-track helper.
 */
package app.home.epoxy;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import functions.Function4;

import net.lorrefen.freenovel.app.home.epoxy_models.BookRightItem;

public final class BookRightItemClickListener implements View.OnClickListener {
   public final BookRightItem item;
   public final int type;

   public BookRightItemClickListener(BookRightItem item, int type) {
      this.type = type;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      // Listeners are read from the item at click time, and a null one is skipped. A handler built
      // with type 1 never calls the main listener.
      switch(this.type) {
      case 0:
         BookRightItem item = this.item;
         Function4 listener = item.getListener();
         if(listener != null) {
            listener.invoke(item.getBook(), item.getRecommend(), item.getRecommend().getAction(), item.getSensorData());
         }
         break;
      default:
         item = this.item;
         listener = item.getAudioListener();
         if(listener != null) {
            listener.invoke(item.getBook(), item.getRecommend(), item.getRecommend().getAction(), item.getSensorData());
         }
      }

      // Tracking runs even when the chosen listener is null.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
