// Stand-in for AnyLayer's obfuscated internals (per.goweii.anylayer, published on JitPack only, not
// served here) that the reader's tooltip code calls: only the members called, plain behaviour.
package lt;

import android.view.View;
import android.view.ViewTreeObserver;

/** Focus watcher of a shown layer that takes focus (nothing to do here). */
public final class s_2 implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final o_2.ViewManager a;

    public s_2(o_2.ViewManager viewManager) { a = viewManager; }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {}
}
