// Stand-in for AnyLayer's obfuscated internals (per.goweii.anylayer, published on JitPack only, not
// served here) that the reader's tooltip code calls: only the members called, plain behaviour.
package a8;

import android.view.View;
import android.view.ViewTreeObserver;
import lt.o_2;

/** Kind 2: the first draw of a layer's container (no show animation here); it then stops listening. */
public final class h_2 implements ViewTreeObserver.OnPreDrawListener {
    public final Object a;
    public final int b;

    public h_2(Object target, int kind) {
        a = target;
        b = kind;
    }

    @Override
    public boolean onPreDraw() {
        View container = (View) ((o_2.ViewManager) a).c;
        container.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
