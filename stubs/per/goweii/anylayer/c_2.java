// Stand-in for AnyLayer (per.goweii.anylayer; published on JitPack only, not served here): only the
// members the app calls. A dialog layer shows a content view over the activity's decor view.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import overlay.LayerController;

/** A dialog layer: the content view inflated from l().d, shown at level POPUP over the decor view. */
public class c_2 implements LayerController {
    /** What the layer shows: c the animation, d the content layout, m/n the offsets in px. */
    public static class Config {
        public DialogLayer.AnimStyle c;
        public int d;
        public float m, n;
    }

    public final Context k;
    public Config l;
    private ContainerLayout container;

    public c_2(Context context) { k = context; }

    public Config l() {
        if (l == null) l = new Config();
        return l;
    }

    public boolean isShowing() { return container != null && container.getParent() != null; }

    /**
     * The animation style in l().c is never read here, so the layer appears without any entrance
     * animation, unlike AnyLayer, which animates a shown dialog layer in.
     */
    public void show() {
        if (isShowing()) return;
        ViewGroup decor = (ViewGroup) activity(k).getWindow().getDecorView();
        DecorLayer.LayerLayout root = null;
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof DecorLayer.LayerLayout) root = (DecorLayer.LayerLayout) decor.getChildAt(i);
        if (root == null) {
            root = new DecorLayer.LayerLayout(decor.getContext());
            decor.addView(root, new ViewGroup.LayoutParams(-1, -1));
        }
        DecorLayer.LevelLayout level = null;
        int at = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (!(v instanceof DecorLayer.LevelLayout)) { at = i + 1; continue; }
            DecorLayer.Level l = ((DecorLayer.LevelLayout) v).getLevel();
            if (l == DecorLayer.Level.POPUP) { level = (DecorLayer.LevelLayout) v; break; }
            if (l.level() < DecorLayer.Level.POPUP.level()) at = i + 1;
        }
        if (level == null) {
            level = new DecorLayer.LevelLayout(root.getContext(), DecorLayer.Level.POPUP);
            root.addView(level, at, new ViewGroup.LayoutParams(-1, -1));
        }
        if (container == null) {
            container = new ContainerLayout(level.getContext());
            container.addView(new BackgroundView(level.getContext()), new FrameLayout.LayoutParams(-1, -1));
            DragLayout wrapper = new DragLayout(level.getContext());
            container.addView(wrapper, new FrameLayout.LayoutParams(-1, -1));
            View content = LayoutInflater.from(level.getContext()).inflate(l().d, wrapper, false);
            ViewGroup.LayoutParams p = content.getLayoutParams();
            FrameLayout.LayoutParams fp = p == null ? new FrameLayout.LayoutParams(-2, -2)
                : p instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) p : new FrameLayout.LayoutParams(p.width, p.height);
            content.setTranslationX(l().m);
            content.setTranslationY(l().n);
            wrapper.addView(content, fp);
        }
        level.addView(container, new ViewGroup.LayoutParams(-1, -1));
        e();
    }

    /** Called once the layer is attached. */
    public void e() {}

    /**
     * withAnim is ignored in this stub, so the container is removed at once, unlike AnyLayer,
     * which plays the dismiss animation first when withAnim is true.
     */
    @Override
    public void dismiss(boolean withAnim) {
        if (isShowing()) ((ViewGroup) container.getParent()).removeView(container);
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }
}
