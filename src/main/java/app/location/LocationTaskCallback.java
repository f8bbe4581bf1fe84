/*
 * A location-service callback that completes a task from the status it receives, in one of two
 * ways chosen by kind.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.tasks.TaskCompletionSource;

public class LocationTaskCallback extends zzah {
    /**
     * Kind 0 yields Boolean.TRUE on status code 0 and an exception otherwise; any other kind hands
     * the status to TaskUtil.
     */
    public final int kind;
    public final TaskCompletionSource taskSource;

    public LocationTaskCallback(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.taskSource = source;
    }

    private void releaseHandles() {
    }

    private final void releaseResources() {
    }

    @Override
    public final void zzb(zzaa response) {
        switch (this.kind) {
            case 0:
                Status status = response.getStatus();
                TaskCompletionSource source = this.taskSource;
                if (status == null) {
                    // A null status is replaced by a Status with code 8 and a message, so the task
                    // still completes, with an exception.
                    source.trySetException(new ApiException(new Status(8, "Got null status from location service")));
                    return;
                } else if (status.getStatusCode() == 0) {
                    source.setResult(Boolean.TRUE);
                    return;
                } else {
                    // ApiExceptionUtil picks the exception subtype from the status, for example a
                    // resolvable one when the status carries a resolution.
                    source.trySetException(ApiExceptionUtil.fromStatus(status));
                    return;
                }
            default:
                // TaskUtil sets a null result on a success status and an ApiException otherwise.
                TaskUtil.setResultOrApiException(response.getStatus(), this.taskSource);
                return;
        }
    }

    @Override
    public void zzc() {
        switch (this.kind) {
        }
    }
}
