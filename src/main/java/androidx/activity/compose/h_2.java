/*
 * Back-handler state built from an a_2 that adds a mutable no-arg function d.
 */
package androidx.activity.compose;

import functions.NoArgFunction;

public final class h_2 extends android.support.v4.media.d_2 {
    public NoArgFunction d;

    public h_2(a_2 backHandlerInfo) {
        super(backHandlerInfo);
    }

}
