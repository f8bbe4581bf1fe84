// Stand-in for AnyLayer (per.goweii.anylayer; published on JitPack only, not served here): only the
// members the app calls. A dialog layer shows a content view over the activity's decor view.
package per.goweii.anylayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The view behind a dialog layer's content. */
public class BackgroundView extends ImageView {
    public BackgroundView(Context context) { super(context); }

    public BackgroundView(Context context, AttributeSet attrs) { super(context, attrs); }
}
