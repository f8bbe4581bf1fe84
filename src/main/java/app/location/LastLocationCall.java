/*
 * A remote call with two shared instances chosen by type. Type 0 completes the task at once with
 * the client's zzA result. Any other type passes the client a kind-1 LocationTaskCallback, which
 * completes the task from the status it later receives.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCall implements RemoteCall {
    public static final LastLocationCall LAST_LOCATION_CALL = new LastLocationCall(0);
    public static final LastLocationCall AVAILABILITY_CALL = new LastLocationCall(1);

    public final int type;

    public LastLocationCall(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object o, Object o2) throws RemoteException {
        switch (this.type) {
            case 0 -> ((TaskCompletionSource) o2).setResult(((zzaz) o).zzA());
            default -> ((zzaz) o).zzK(new LocationTaskCallback(1, (TaskCompletionSource) o2));
        }
    }
}
