// Stand-in for AnyLayer's obfuscated internals (per.goweii.anylayer, published on JitPack only, not
// served here) that the reader's tooltip code calls: only the members called, plain behaviour.
package lt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import per.goweii.anylayer.BackgroundView;
import per.goweii.anylayer.DecorLayer;
import per.goweii.anylayer.DragLayout;

/** A dialog layer whose attach steps its caller runs: it holds the views and the listeners. */
public class o_2 extends per.goweii.anylayer.c_2 {
    /** Called with the layer once its content is attached. */
    public interface OnBind { void a(o_2 layer); }

    /** Called with the layer once it is dismissed. */
    public interface OnDismiss { void a(o_2 layer); }

    /** The bind (a) and dismiss (c) listeners, created on first use. */
    public static class Listeners {
        public ArrayList<OnBind> a;
        public ArrayList<OnDismiss> c;
    }

    /** The views of a layer: a its parent (the level layout), b its container, e/f/g background, content frame, content. */
    public static class Holder {
        public ViewGroup a;
        public View b;
        public BackgroundView e;
        public DragLayout f;
        public View g;

        public View a() { return b; }

        public View b() { return g; }

        public ViewGroup c() { return a; }
    }

    /** Where the layer attaches: c the activity's decor view, a the level layout it goes in. */
    public static class Decor {
        public ViewGroup a;
        public ViewGroup c;
    }

    /** Whether the layer takes focus and the back key (a). */
    public static class Flags {
        public boolean a;
    }

    /** Attaches the container (c) to its parent (b); the other fields hold its listeners and owner. */
    public static class ViewManager {
        public Object b, c, d, e, f, g, i;

        /** The container is attached. */
        public boolean d() { return c instanceof View && ((View) c).getParent() != null; }
    }

    public final ViewManager a = new ViewManager();
    public final Holder b = new Holder();
    public final Listeners c = new Listeners();
    public final Flags d = new Flags();
    public boolean f;
    private final Decor decor = new Decor();

    public o_2(Context context) {
        super(context);
        a.g = this;
    }

    /** The layer root in the decor view, if one was added before. */
    public DecorLayer.LayerLayout b() {
        ViewGroup root = d().c;
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof DecorLayer.LayerLayout) return (DecorLayer.LayerLayout) root.getChildAt(i);
        return null;
    }

    public Decor d() {
        if (decor.c == null) decor.c = (ViewGroup) activity(k).getWindow().getDecorView();
        return decor;
    }

    public Holder n() { return b; }

    @Override
    public boolean isShowing() { return a.d(); }

    /** Attached: the bind listeners run. */
    @Override
    public void e() {
        if (c.a != null) for (OnBind listener : new ArrayList<>(c.a)) listener.a(this);
    }

    @Override
    public void dismiss(boolean withAnim) {
        if (!a.d()) return;
        View container = (View) a.c;
        ((ViewGroup) container.getParent()).removeView(container);
        if (c.c != null) for (OnDismiss listener : new ArrayList<>(c.c)) listener.a(this);
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }
}
