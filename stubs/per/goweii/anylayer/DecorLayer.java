// Stand-in for AnyLayer (per.goweii.anylayer; published on JitPack only, not served here): only the
// members the app calls. A dialog layer shows a content view over the activity's decor view.
package per.goweii.anylayer;

import android.content.Context;
import android.widget.FrameLayout;

public class DecorLayer {
    /** The levels a layer is shown at; a higher level lies above a lower one. */
    public enum Level {
        GUIDE(1000), POPUP(2000), DIALOG(3000), OVERLAY(4000), NOTIFICATION(5000), TOAST(6000);

        private final int level;

        Level(int level) { this.level = level; }

        public int level() { return level; }
    }

    /** The root that the layers' level layouts stand in, the last child of the decor view. */
    public static class LayerLayout extends FrameLayout {
        public LayerLayout(Context context) { super(context); }
    }

    /** Holds the layers of one level. */
    public static class LevelLayout extends FrameLayout {
        private final Level level;

        public LevelLayout(Context context, Level level) {
            super(context);
            this.level = level;
        }

        public Level getLevel() { return level; }
    }
}
