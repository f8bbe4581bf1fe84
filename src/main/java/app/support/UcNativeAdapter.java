/*
 * Passes an InMobiNative argument with the stored Uc instance to one of eight static Uc methods
 * picked by the selector and returns that method's result; selectors outside 0 to 6 all reach
 * Uc.a.
 */
package app.support;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Uc;

import functions.Function1;

public final class UcNativeAdapter implements Function1 {
    public final int selector;
    public final Uc source;

    public UcNativeAdapter(Uc source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
    public final Object invoke(Object input) {
      int current = this.selector;
      // The cast accepts null, which is passed on unchanged, but any input that is not an
      // InMobiNative throws ClassCastException before the switch.
      InMobiNative nativeAd = (InMobiNative)input;
      switch(current) {
      case 0:
         return Uc.e(this.source, nativeAd);
      case 1:
         return Uc.d(this.source, nativeAd);
      case 2:
         return Uc.c(this.source, nativeAd);
      case 3:
         return Uc.f(this.source, nativeAd);
      case 4:
         return Uc.g(this.source, nativeAd);
      case 5:
         return Uc.h(this.source, nativeAd);
      case 6:
         return Uc.b(this.source, nativeAd);
      default:
         return Uc.a(this.source, nativeAd);
      }
   }
}
