/*
 * A result holder that completes a task from a Status. setResult gives a null result on success or
 * an ApiException otherwise. setFailedResult sets an ApiException for a non-null status.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource taskSource;

    public StatusResultHolder(TaskCompletionSource source) {
        // A null task source is rejected at construction.
        Preconditions.checkNotNull(source);
        this.taskSource = source;
    }

    @Override
    public final void setFailedResult(Status status) {
        // A null failure status is ignored, leaving the task as it was.
        if (status == null) {
            return;
        }
        this.taskSource.setException(new ApiException(status));
    }

    @Override
    public final void setResult(Object result) {
        TaskUtil.setResultOrApiException((Status) result, null, this.taskSource);
    }
}
