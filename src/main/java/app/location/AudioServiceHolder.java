/*
 * Adapts one untyped target to several callback interfaces, and each method casts target to the
 * type it expects. An instance is therefore only usable through the interfaces that match what it
 * was built with. As an emitter it emits a WindowManager's default display, and as an event
 * listener it logs a bundle under "clx" and "_ae". As a remote call it hands a PendingIntent to
 * the location client, and as a task listener it counts down a latch. awaitDisplayReady returns a
 * true state at once when the emoji loader is in state 1, else a mutable false state handed to a
 * registered LoadStateCallback.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.WindowManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.t2_2;
import androidx.compose.runtime.y_2;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;

import analytics.EventConnector;
import analytics.EventConnectorImpl;
import emitters.ValueEmitter;
import emoji.EmojiLoader;
import events.BundleEventListener;
import sources.EmitterSource;
import textstate.ImmutableBoolState;
import textstate.LoadStateCallback;

public final class AudioServiceHolder implements RemoteCall, EmitterSource, BundleEventListener, OnSuccessListener, OnFailureListener, OnCanceledListener {
    /**
     * The no-argument constructor leaves this null, so it must be assigned before any method other
     * than start or awaitDisplayReady runs.
     */
    public Object target;

    public AudioServiceHolder() {
    }

    public AudioServiceHolder(Object obj) {
        this.target = obj;
    }

    @Override
    public void subscribe(ValueEmitter emitter) {
        emitter.emit(((WindowManager) this.target).getDefaultDisplay());
    }

    @Override
    public void start() {
    }

    public t2_2 awaitDisplayReady() {
        EmojiLoader loader = EmojiLoader.getInstance();
        // Load state 1 gives an immutable true state, and no callback is registered.
        if (loader.getLoadState() == 1) {
            return new ImmutableBoolState(true);
        }
        MutableState state = y_2.A(Boolean.FALSE);
        loader.registerCallback(new LoadStateCallback(state, this));
        return state;
    }

    @Override
    public void onEvent(Bundle bundle) {
        ((EventConnectorImpl) (EventConnector) this.target).logEvent("clx", "_ae", bundle);
    }

    /**
     * The location client o receives target as the PendingIntent, plus a StatusResultHolder that
     * completes the task source o2.
     */
    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        ((zzaz) obj).zzu((PendingIntent) this.target, new StatusResultHolder((TaskCompletionSource) obj2));
    }

    /**
     * Success, failure and cancellation all count down the same latch, so a waiter is released
     * however the task ends.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }
}
