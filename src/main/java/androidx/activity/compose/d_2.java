/*
 * Two-argument composable lambda that picks one of two renderers by the int a and hands it the
 * flag b and the held function c. The first argument is the composer. The second is only cast to
 * Integer, so a null there throws, and its value is never used. invoke always returns Unit.
 */
package androidx.activity.compose;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.y_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.d1_2;

import functions.NoArgFunction;
import functions.TwoArgFunction;

import kotlin.Unit;

public final class d_2 implements TwoArgFunction {
    // selects which composable invoke() renders
    public final int a;
    public final boolean b;
    public final kotlin.e_2 c;

    /**
     * The third int parameter is not stored; only the fourth becomes the branch selector a.
     */
    public d_2(boolean z, kotlin.e_2 function, int i, int i2) {
        this.a = i2;
        this.b = z;
        this.c = function;
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.a;
        Object content = this.c;
        switch (i) {
            case 0:
                // The meaning of c depends on the branch: case 0 treats it as a NoArgFunction, and
                // the default treats it as a ComposableLambda.
                NoArgFunction action = (NoArgFunction) content;
                l_2 composer = (l_2) obj;
                ((Integer) obj2).getClass();
                // Case 0 computes its changed mask with y_2.L(1), while the default branch passes
                // the fixed value 49.
                int changed = y_2.L(1);
                d1_2.a(this.b, action, composer, changed);
                break;
            default:
                androidx.compose.runtime.internal.ComposableLambda lambda = (androidx.compose.runtime.internal.ComposableLambda) content;
                l_2 composer2 = (l_2) obj;
                ((Integer) obj2).getClass();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.c_2.a(this.b, lambda, composer2, 49);
                break;
        }
        return Unit.INSTANCE;
    }
}
