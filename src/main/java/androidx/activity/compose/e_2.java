/*
 * Turns off a back handler by disabling both callbacks held in an h_2: the k0_2 in field b and the
 * ComposeBackCallback in field c.
 */
package androidx.activity.compose;

import androidx.activity.k0_2;

import app.navigation.ComposeBackCallback;

public final class e_2 {
    public final h_2 a;

    public e_2(androidx.lifecycle.compose.e_2 lifecycleState, h_2 callbackState) {
        this.a = callbackState;
    }

    public final void a() {
        android.support.v4.media.d_2 callbackState = this.a;
        ((k0_2) callbackState.b).f(false);
        ((ComposeBackCallback) callbackState.c).setEnabled(false);
    }
}
