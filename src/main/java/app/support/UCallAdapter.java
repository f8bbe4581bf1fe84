/*
 * Exposes a U instance as a no-argument function returning U.c for selector 0 and U.b for any
 * other selector.
 */
package app.support;

import com.inmobi.media.U;

import functions.Function0;

public final class UCallAdapter implements Function0 {
    public final int selector;
    public final U source;

    public UCallAdapter(U source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final Object invoke() {
      switch(this.selector) {
      case 0:
         return U.c(this.source);
      default:
         return U.b(this.source);
      }
   }
}
