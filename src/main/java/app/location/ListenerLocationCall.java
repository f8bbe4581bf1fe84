/*
 * While enabled, this remote call hands its ListenerHolder's key to the location client's zzH
 * together with a kind-0 LocationTaskCallback. The task then ends with true or with an exception
 * built from the reported status.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerLocationCall extends EnabledRemoteCall {
    public final ListenerHolder listenerHolder;

    /**
     * The client argument is not stored, and new instances start enabled.
     */
    public ListenerLocationCall(FusedLocationProviderClient client, ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
        this.enabled = true;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        if (this.enabled) {
            LocationTaskCallback callback = new LocationTaskCallback(0, (TaskCompletionSource) o2);
            try {
                ListenerHolder.ListenerKey listenerKey = this.listenerHolder.getListenerKey();
                // A null key skips the call and leaves the task incomplete. A RuntimeException
                // from the lookup or the call fails the task through trySetException, which has no
                // effect on an already finished task.
                if (listenerKey != null) {
                    ((zzaz) o).zzH(listenerKey, callback);
                }
            } catch (RuntimeException e) {
                ((TaskCompletionSource) o2).trySetException(e);
            }
        }
    }
}
