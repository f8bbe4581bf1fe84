// Stand-in for AnyLayer (per.goweii.anylayer; published on JitPack only, not served here): only the
// members the app calls. A dialog layer shows a content view over the activity's decor view.
package per.goweii.anylayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds a dialog layer's content view (no dragging here). */
public class DragLayout extends FrameLayout {
    public DragLayout(Context context) { super(context); }

    public DragLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
