/*
 * Routes one click on a BookLikeItem to its item listener or its action listener, as clickTarget
 * chooses, and then reports the click to the auto-track helper.
 */
package app.home.epoxy;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.home.epoxy_models.BookLikeItem;

public final class BookLikeClickListener implements View.OnClickListener {
   // 0 selects the item click listener, any other value the action click listener
   public final int clickTarget;
   public final BookLikeItem item;

   public BookLikeClickListener(BookLikeItem item, int clickTarget) {
      this.clickTarget = clickTarget;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch (this.clickTarget) {
      case 0: {
         BookLikeItem likeItem = this.item;
         // The listener is read from the item at click time; a null listener is skipped, but the
         // click is still tracked.
         kotlin.jvm.functions.Function2 itemClickListener = likeItem.getListener();
         if (itemClickListener != null) {
            itemClickListener.invoke(likeItem.getBook(), likeItem.getSensorData());
         }
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         return;
      }
      default: {
         BookLikeItem likeItem = this.item;
         kotlin.jvm.functions.Function2 actionClickListener = likeItem.getAudioListener();
         if (actionClickListener != null) {
            actionClickListener.invoke(likeItem.getBook(), likeItem.getSensorData());
         }
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         return;
      }
      }
   }
}
