/*
 * A location-service callback that keeps the kind-1 status handling of LocationTaskCallback and,
 * when zzc is invoked, notifies a RemovalCallback.
 */
package app.location;

import com.google.android.gms.tasks.TaskCompletionSource;

import callbacks.RemovalCallback;

public final class CallbackTaskCallback extends LocationTaskCallback {
    public final RemovalCallback callback;

    public CallbackTaskCallback(TaskCompletionSource source, RemovalCallback callback) {
        super(1, source);
        this.callback = callback;
    }

    @Override
    public final void zzc() {
        this.callback.onResultReady();
    }
}
