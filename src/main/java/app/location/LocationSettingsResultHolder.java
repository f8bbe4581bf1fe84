/*
 * Converts a location-settings result, delivered through the result-holder interface, into the
 * outcome of a task.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource<LocationSettingsResponse> taskSource;

    public LocationSettingsResultHolder(TaskCompletionSource<LocationSettingsResponse> taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void setFailedResult(Status status) {
        // setException throws if the task is already complete, unlike the trySet variants.
        this.taskSource.setException(new ApiException(status));
    }

    @Override
    public final void setResult(Object obj) {
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) obj;
        Status status = locationSettingsResult.getStatus();
        boolean isSuccess = status.isSuccess();
        TaskCompletionSource<LocationSettingsResponse> taskCompletionSource = this.taskSource;
        // There are three outcomes. A success status yields a LocationSettingsResponse wrapping
        // the result. A failed status that carries a resolution yields a ResolvableApiException,
        // which lets the caller start that resolution. Any other failure yields a plain
        // ApiException.
        if (isSuccess) {
            taskCompletionSource.setResult(new LocationSettingsResponse(locationSettingsResult));
        } else if (status.hasResolution()) {
            taskCompletionSource.setException(new ResolvableApiException(status));
        } else {
            taskCompletionSource.setException(new ApiException(status));
        }
    }
}
