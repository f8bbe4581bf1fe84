/*
 * Returns the result of one of thirty no-argument static calls, with the selector fixed at
 * construction deciding which one. Selectors 0 to 28 map to the listed static calls, and every
 * other value builds a new ExchangeRightsItem.VipRightsAdapter. Unlike the other adapters it keeps
 * no source object, so each invoke depends only on the selector.
 */
package app.support;

import com.inmobi.media.Ve;
import com.inmobi.media.Yc;
import com.inmobi.media.aa_2;
import com.inmobi.media.bp_2;
import com.inmobi.media.dp_2;
import com.inmobi.media.fh;
import com.inmobi.media.fj_2;
import com.inmobi.media.mh_2;
import com.inmobi.media.mj_2;
import com.inmobi.media.nk_2;
import com.inmobi.media.r4_2;
import com.inmobi.media.s9_2;
import com.inmobi.media.v6_2;
import com.inmobi.media.vk_2;
import com.inmobi.media.w6_2;
import com.inmobi.media.xi;

import functions.Function0;

import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeRightsItem;

public final class ServiceFactory implements Function0 {
    public final int selector;

    public ServiceFactory(int selector) {
      this.selector = selector;
   }

   @Override
    public final Object invoke() {
      switch(this.selector) {
      case 0:
         // Each case returns the static call's result directly; for example, selector 9 returns
         // fh.f() and selector 28 returns xi.f().
         return Ve.f();
      case 1:
         return Ve.g();
      case 2:
         return Ve.h();
      case 3:
         return Yc.a();
      case 4:
         return aa_2.b();
      case 5:
         return bp_2.a();
      case 6:
         return dp_2.a();
      case 7:
         return com.inmobi.media.e_2.a();
      case 8:
         return fh.a();
      case 9:
         return fh.f();
      case 10:
         return fj_2.a();
      case 11:
         return mh_2.c();
      case 12:
         return mj_2.a();
      case 13:
         return mj_2.b();
      case 14:
         return nk_2.a();
      case 15:
         return r4_2.a();
      case 16:
         return s9_2.a();
      case 17:
         return s9_2.c();
      case 18:
         return v6_2.a();
      case 19:
         return vk_2.c();
      case 20:
         return w6_2.a();
      case 21:
         return w6_2.c();
      case 22:
         return w6_2.e();
      case 23:
         return w6_2.b();
      case 24:
         return w6_2.d();
      case 25:
         return w6_2.f();
      case 26:
         return xi.A();
      case 27:
         return xi.y();
      case 28:
         return xi.f();
      default:
         {
            // the value read here is not used
            int initialPageIndex = ExchangeRightsItem.INITIAL_PAGE_INDEX;
            // A new adapter instance is created on every invoke for selector 29 or any value
            // outside 0 to 28, so repeated calls never share one.
            return new ExchangeRightsItem.VipRightsAdapter();
         }
      }
   }
}
