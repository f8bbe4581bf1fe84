/*
 * A remote call that sends a PendingIntent to the location client, choosing the client method by
 * request type: type 0 calls zzx and any other type calls zzs. Each passes a result holder that
 * completes the caller's task from the returned status.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentRemoteCall implements RemoteCall {
    public final PendingIntent pendingIntent;
    public final int requestType;

    public PendingIntentRemoteCall(int requestType, PendingIntent pendingIntent) {
        this.requestType = requestType;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        switch (this.requestType) {
            case 0:
                ((zzaz) o).zzx(this.pendingIntent, new TaskResultHolder((TaskCompletionSource) o2));
                return;
            default:
                ((zzaz) o).zzs(this.pendingIntent, new StatusResultHolder((TaskCompletionSource) o2));
                return;
        }
    }
}
