/*
 * A binder callback stub that completes a task from the Status it receives, through TaskUtil: a
 * null result on success, an ApiException otherwise.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackAdapter extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public StatusCallbackAdapter(TaskCompletionSource source) {
        this.taskSource = source;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }
}
