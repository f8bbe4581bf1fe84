/*
 * Turns an m1_2 instance into a no-argument function; selector 0 calls m1_2.d, 1 calls m1_2.e, and
 * any other value calls m1_2.a, returning that call's result.
 */
package app.support;

import com.inmobi.media.m1_2;

import functions.Function0;

public final class M1CallAdapter implements Function0 {
    public final int selector;
    public final m1_2 source;

    public M1CallAdapter(m1_2 source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final Object invoke() {
      switch(this.selector) {
      case 0:
         return m1_2.d(this.source);
      case 1:
         return m1_2.e(this.source);
      default:
         return m1_2.a(this.source);
      }
   }
}
