/*
 * Zero-argument factory whose kind selects what each invoke returns. Kinds 0 to 5 construct a new
 * search-screen object on every call. Kinds 6 and up return the result of one static call on a
 * com.inmobi.media class.
 */
package net.lorrefen.freenovel.app.search;

import com.airbnb.epoxy.EpoxyVisibilityTracker;
import com.inmobi.media.E3;
import com.inmobi.media.F0;
import com.inmobi.media.F5;
import com.inmobi.media.G9;
import com.inmobi.media.La;
import com.inmobi.media.Lb;
import com.inmobi.media.Mc;
import com.inmobi.media.Mh;
import com.inmobi.media.Oi;
import com.inmobi.media.P2;
import com.inmobi.media.S4;
import com.inmobi.media.Ve;

import java.util.ArrayList;

import app.account.ViewModelFactory;

public final class SearchProviderSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public SearchProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 5 both return ViewModelFactory(29), while kind 4 returns
            // ViewModelFactory(28).
            case 0: {
                int initialPage = SearchResultFragment.INITIAL_PAGE;
                return new ViewModelFactory(29);
            }
            case 1: {
                int initialPage = SearchResultListFragment.INITIAL_PAGE;
                return new EpoxyVisibilityTracker();
            }
            // Kind 2 hands out a new empty raw ArrayList, so no two calls share a list.
            case 2: {
                int initialPage = SearchResultListFragment.INITIAL_PAGE;
                return new ArrayList();
            }
            case 3: {
                int initialPage = SearchResultListFragment.INITIAL_PAGE;
                return new SearchEmptyRecommendAdapter();
            }
            case 4: {
                int initialPage = SearchResultListFragment.INITIAL_PAGE;
                return new ViewModelFactory(28);
            }
            case 5: {
                int initialPage = SearchResultListFragment.INITIAL_PAGE;
                return new ViewModelFactory(29);
            }
            // From here on, each kind is a single static call whose result is returned unchanged.
            case 6:
                return E3.b();
            case 7:
                return F0.a();
            case 8:
                return F0.b();
            case 9:
                return F5.a();
            case 10:
                return F5.D();
            case 11:
                return F5.d();
            case 12:
                return F5.b();
            case 13:
                return F5.C();
            case 14:
                return F5.c();
            case 15:
                return G9.b();
            case 16:
                return La.a();
            case 17:
                return Lb.a();
            case 18:
                return Mc.d();
            case 19:
                return Mc.b();
            case 20:
                return Mh.a();
            case 21:
                return Oi.a();
            case 22:
                return P2.b();
            case 23:
                return S4.b();
            case 24:
                return Ve.a();
            case 25:
                return Ve.e();
            case 26:
                return Ve.d();
            case 27:
                return Ve.i();
            case 28:
                return Ve.b();
            // Kind 29 and any value outside 0 to 28, negatives included, land here and return
            // Ve.c().
            default:
                return Ve.c();
        }
    }
}
