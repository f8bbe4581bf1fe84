// Stand-in for AnyLayer's obfuscated internals (per.goweii.anylayer, published on JitPack only, not
// served here) that the reader's tooltip code calls: only the members called, plain behaviour.
package lt;

import android.view.KeyEvent;
import android.view.View;

/** The back key dismisses a shown layer that takes the keys. */
public final class t_2 implements View.OnKeyListener {
    public final o_2.ViewManager a;

    public t_2(o_2.ViewManager viewManager) { a = viewManager; }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !(a.i instanceof o_2)) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) ((o_2) a.i).dismiss(true);
        return true;
    }
}
