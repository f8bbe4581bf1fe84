/*
 * Exposes an Rc instance as a no-argument function returning Rc.b for selector 0 and Rc.a for any
 * other selector, the reverse of the letter order.
 */
package app.support;

import com.inmobi.media.Rc;

import functions.Function0;

public final class RcCallAdapter implements Function0 {
    public final int selector;
    public final Rc source;

    public RcCallAdapter(Rc source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final Object invoke() {
      switch(this.selector) {
      case 0:
         return Rc.b(this.source);
      default:
         return Rc.a(this.source);
      }
   }
}
