/*
 * Passes a Boolean argument to Se.a on the stored instance when the selector is 0, and to Se.b
 * otherwise.
 */
package app.support;

import com.inmobi.media.Se;

import functions.Function1;

public final class SeBoolAdapter implements Function1 {
    public final int selector;
    public final Se source;

    public SeBoolAdapter(Se source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final Object invoke(Object input) {
      int current = this.selector;
      // A null input throws NullPointerException here during unboxing, before any Se method runs.
      boolean value = (Boolean)input;
      switch(current) {
      case 0:
         return Se.a(this.source, value);
      default:
         return Se.b(this.source, value);
      }
   }
}
