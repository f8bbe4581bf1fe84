/*
 * Routes a view click, together with the stored Function1, to one of eight static lh_2 methods,
 * chosen once by the selector given to the constructor.
 */
package app.support;

import android.view.View;

import com.inmobi.media.lh_2;

import functions.Function1;

public final class LhClickListener implements View.OnClickListener {
    public final int selector;
    public final Function1 source;

    public LhClickListener(Function1 source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final void onClick(View view) {
      switch(this.selector) {
      case 0:
         lh_2.a(this.source, view);
         break;
      case 1:
         lh_2.b(this.source, view);
         break;
      case 2:
         lh_2.c(this.source, view);
         break;
      case 3:
         lh_2.d(this.source, view);
         break;
      case 4:
         lh_2.e(this.source, view);
         break;
      case 5:
         lh_2.f(this.source, view);
         break;
      case 6:
         lh_2.g(this.source, view);
         break;
      // Selectors other than 0 to 6, including negative ones, all reach lh_2.h, so 7 and 42 behave
      // alike.
      default:
         lh_2.h(this.source, view);
         break;
      }

   }
}
