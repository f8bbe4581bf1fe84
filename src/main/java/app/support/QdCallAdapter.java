/*
 * Exposes a Qd instance as a no-argument function returning Qd.a for selector 0 and Qd.b for any
 * other selector.
 */
package app.support;

import com.inmobi.media.Qd;

import functions.Function0;

public final class QdCallAdapter implements Function0 {
    public final int selector;
    public final Qd source;

    public QdCallAdapter(Qd source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final Object invoke() {
      switch(this.selector) {
      case 0:
         return Qd.a(this.source);
      default:
         return Qd.b(this.source);
      }
   }
}
