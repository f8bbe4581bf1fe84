/*
 * Runs one of two static m1_2 methods on the stored instance: selector 0 calls m1_2.c and every
 * other value calls m1_2.b.
 */
package app.support;

import com.inmobi.media.m1_2;

public final class M1Runnable implements Runnable {
    public final int selector;
    public final m1_2 source;

    public M1Runnable(m1_2 source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final void run() {
      switch(this.selector) {
      case 0:
         m1_2.c(this.source);
         break;
      default:
         m1_2.b(this.source);
         break;
      }

   }
}
