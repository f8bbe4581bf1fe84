// Stand-in for AnyLayer (per.goweii.anylayer; published on JitPack only, not served here): only the
// members the app calls. A dialog layer shows a content view over the activity's decor view.
package per.goweii.anylayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root of a shown layer: its background and its content. */
public class ContainerLayout extends FrameLayout {
    public ContainerLayout(Context context) { super(context); }

    public ContainerLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
