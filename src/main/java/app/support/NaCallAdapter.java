/*
 * Exposes an na_2 instance as a no-argument function; selector 0 calls the two-argument na_2.a
 * with a fixed label string, and any other selector calls the one-argument form.
 */
package app.support;

import com.inmobi.media.na_2;

import functions.Function0;

public final class NaCallAdapter implements Function0 {
    public final int selector;
    public final na_2 source;

    public NaCallAdapter(na_2 source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final Object invoke() {
      switch(this.selector) {
      case 0:
         return na_2.a(this.source, "IncompleteLogFinalizer");
      default:
         return na_2.a(this.source);
      }
   }
}
