// Stand-in for AnyLayer (per.goweii.anylayer; published on JitPack only, not served here): only the
// members the app calls. A dialog layer shows a content view over the activity's decor view.
package per.goweii.anylayer;

import android.content.Context;

public class DialogLayer extends c_2 {
    public enum AnimStyle { ALPHA, ZOOM, LEFT, TOP, RIGHT, BOTTOM }

    public DialogLayer(Context context) { super(context); }
}
