// Stand-in for AnyLayer's obfuscated internals (per.goweii.anylayer, published on JitPack only, not
// served here) that the reader's tooltip code calls: only the members called, plain behaviour.
package a8;

import android.view.View;
import android.view.ViewTreeObserver;
import lt.o_2;

/** Kind 2: on the first draw of a layer's container its content moves to the layer's offsets (no show animation here). */
public final class h_2 implements ViewTreeObserver.OnPreDrawListener {
    public final Object a;
    public final int b;

    public h_2(Object target, int kind) {
        a = target;
        b = kind;
    }

    @Override
    public boolean onPreDraw() {
        o_2.ViewManager viewManager = (o_2.ViewManager) a;
        ((View) viewManager.c).getViewTreeObserver().removeOnPreDrawListener(this);
        if (viewManager.g instanceof o_2) {
            o_2 layer = (o_2) viewManager.g;
            View content = layer.n().b();
            if (content != null) {
                content.setTranslationX(layer.l().m);
                content.setTranslationY(layer.l().n);
            }
        }
        return true;
    }
}
