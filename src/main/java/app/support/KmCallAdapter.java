/*
 * Wraps one km_2 instance as a no-argument function, where the selector fixed at construction
 * picks which of fifteen static km_2 methods is called with it, and invoke returns that call's
 * result.
 */
package app.support;

import com.inmobi.media.km_2;

import functions.Function0;

public final class KmCallAdapter implements Function0 {
    public final int selector;
    public final km_2 source;

    public KmCallAdapter(km_2 source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final Object invoke() {
      switch(this.selector) {
      case 0:
         return km_2.e(this.source);
      case 1:
         return km_2.b(this.source);
      case 2:
         return km_2.j(this.source);
      case 3:
         return km_2.n(this.source);
      case 4:
         return km_2.c(this.source);
      case 5:
         return km_2.k(this.source);
      case 6:
         return km_2.o(this.source);
      case 7:
         return km_2.l(this.source);
      case 8:
         return km_2.m(this.source);
      case 9:
         return km_2.i(this.source);
      case 10:
         return km_2.a(this.source);
      case 11:
         return km_2.f(this.source);
      case 12:
         return km_2.d(this.source);
      case 13:
         return km_2.g(this.source);
      // Any selector outside 0 to 13, including negative values, lands here, so 14 and 99 both
      // call km_2.h.
      default:
         return km_2.h(this.source);
      }
   }
}
