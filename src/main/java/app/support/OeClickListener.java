/*
 * Forwards a view click with the stored oe_2 instance to oe_2.a when the selector is 0 and to
 * oe_2.b for every other selector value.
 */
package app.support;

import android.view.View;

import com.inmobi.media.oe_2;

public final class OeClickListener implements View.OnClickListener {
    public final int selector;
    public final oe_2 source;

    public OeClickListener(oe_2 source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final void onClick(View view) {
      switch(this.selector) {
      case 0:
         oe_2.a(this.source, view);
         break;
      default:
         oe_2.b(this.source, view);
         break;
      }

   }
}
