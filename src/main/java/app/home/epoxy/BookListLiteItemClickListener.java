/*
 * Handles clicks on a BookListLiteItem by calling the item's main listener with its book, its
 * recommendation, that recommendation's action and its sensor data, then reports the click to the
 * analytics auto-track helper.
 */
package app.home.epoxy;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import functions.Function4;

import net.lorrefen.freenovel.app.home.epoxy_models.BookListLiteItem;

public final class BookListLiteItemClickListener implements View.OnClickListener {
   public final BookListLiteItem item;
   public final int type;

   public BookListLiteItemClickListener(BookListLiteItem item, int type) {
      this.type = type;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      // Type 0 and every other type take the same path. The listener is read from the item at
      // click time, and a null one is skipped.
      switch(this.type) {
      case 0:
         BookListLiteItem item = this.item;
         Function4 listener = item.getListener();
         if(listener != null) {
            listener.invoke(item.getBook(), item.getRecommend(), item.getRecommend().getAction(), item.getSensorData());
         }
         break;
      default:
         item = this.item;
         listener = item.getListener();
         if(listener != null) {
            listener.invoke(item.getBook(), item.getRecommend(), item.getRecommend().getAction(), item.getSensorData());
         }
      }

      // Tracking runs after the listener, even when no listener is set.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
