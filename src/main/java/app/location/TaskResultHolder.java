/*
 * Maps a Status to the task's outcome as StatusResultHolder does, but without its null checks. A
 * success Status gives a null result and anything else an ApiException, while setFailedResult
 * wraps the status directly.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource taskSource;

    public TaskResultHolder(TaskCompletionSource source) {
        this.taskSource = source;
    }

    @Override
    public final void setFailedResult(Status status) {
        this.taskSource.setException(new ApiException(status));
    }

    @Override
    public final void setResult(Object result) {
        TaskUtil.setResultOrApiException((Status) result, null, this.taskSource);
    }
}
