/*
 * Dispose handle for composition effects: the int a picks the cleanup, and b and c hold the two
 * objects it acts on. The cleanups remove a back callback, take animation entries off an owner,
 * release a view's listeners when a counter reaches zero, add an item to a lazy-layout collection,
 * and unregister component callbacks or lifecycle observers.
 */
package androidx.activity.compose;

import android.content.Context;
import android.view.View;

import androidx.activity.k0_2;
import androidx.compose.animation.core.a1_2;
import androidx.compose.animation.core.e0_2;
import androidx.compose.animation.core.f0_2;
import androidx.compose.animation.core.u0_2;
import androidx.compose.animation.core.v0_2;
import androidx.compose.animation.core.y0;
import androidx.compose.foundation.layout.f2_2;
import androidx.compose.runtime.l0_2;
import androidx.compose.runtime.n2_2;
import androidx.compose.ui.platform.g0_2;
import androidx.core.view.b1_2;
import androidx.core.view.k1_2;
import androidx.lifecycle.LifecycleOwner;

import app.navigation.ComposeBackCallback;
import navigation.NavigationTarget;

import java.util.WeakHashMap;

public final class f_2 implements l0_2 {
    // selects which cleanup dispose() performs
    public final int a;
    public final Object b;
    public final Object c;

    public f_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // androidx.compose.runtime.l0_2
    public final void dispose() {
        int i = this.a;
        Object obj = this.b;
        Object obj2 = this.c;
        switch (i) {
            case 0:
                NavigationTarget navigationTarget = (NavigationTarget) obj;
                h_2 callbackState = (h_2) obj2;
                // The back callback is removed from whichever dispatcher the target holds, with
                // eventDispatcher checked first; if neither dispatcher is set, dispose throws
                // IllegalStateException.
                if (navigationTarget.eventDispatcher != null) {
                    ((ComposeBackCallback) callbackState.c).remove();
                    return;
                } else if (navigationTarget.backDispatcher != null) {
                    ((k0_2) callbackState.b).e();
                    return;
                } else {
                    throw new IllegalStateException("Unreachable");
                }
            case 1:
                ((f0_2) obj).a.k((e0_2) obj2);
                return;
            case 2:
                ((a1_2) obj).j.remove((a1_2) obj2);
                return;
            case 3:
                a1_2 owner = (a1_2) obj;
                owner.getClass();
                // Case 3 reads the current u0_2 from the state in v0_2.b. If it is null there is
                // nothing to remove; otherwise its y0 is removed from the owner's collection i.
                u0_2 value = (u0_2) ((n2_2) ((v0_2) obj2).b).getValue();
                if (value != null) {
                    y0 animation = value.a;
                    owner.i.remove(animation);
                    return;
                }
                return;
            case 4:
                ((a1_2) obj).i.remove((y0) obj2);
                return;
            case 5:
                f2_2 holder = (f2_2) obj;
                View view = (View) obj2;
                // Case 5 decrements the holder's counter v, and only a result of exactly zero
                // clears the view's settings and removes the attach-state listener w. For example,
                // v at 2 drops to 1 and nothing is cleared; a second dispose drops it to 0 and
                // clears everything.
                int i2 = holder.v - 1;
                holder.v = i2;
                if (i2 == 0) {
                    WeakHashMap weakHashMap = k1_2.a;
                    b1_2.c(view, null);
                    k1_2.q(view, null);
                    view.removeOnAttachStateChangeListener(holder.w);
                    return;
                }
                return;
            case 6:
                ((androidx.compose.foundation.lazy.layout.l0_2) obj).c.add(obj2);
                return;
            // Cases 7 and 8 unregister through the application context rather than through obj
            // itself.
            case 7:
                ((Context) obj).getApplicationContext()
                        .unregisterComponentCallbacks((androidx.compose.ui.platform.f0_2) obj2);
                return;
            case 8:
                ((Context) obj).getApplicationContext().unregisterComponentCallbacks((g0_2) obj2);
                return;
            // Case 9 and the default run the same code, so any a above 8 behaves like 9 and
            // removes the observer from the owner's lifecycle.
            case 9:
                ((LifecycleOwner) obj).getLifecycle()
                        .c((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.g_2) obj2);
                return;
            default:
                ((LifecycleOwner) obj).getLifecycle()
                        .c((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.g_2) obj2);
                return;
        }
    }
}
