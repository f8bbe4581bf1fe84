/*
 * Abstract hook that takes two r0_2 values, a window, a view and two flags; a() does nothing by
 * default.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

public abstract class z {
    public abstract void b(r0_2 responseWrapper, r0_2 responseWrapper2, Window window, View view, boolean z, boolean z2);

    public void a(Window window) {
    }
}
