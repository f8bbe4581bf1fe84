/*
 * A one-shot location callback. The first location result completes the task with its last
 * location, and the callback then removes itself from the fused client's updates. Availability
 * changes are ignored.
 */
package app.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationUpdateCallback extends LocationCallback {
    public final FusedLocationProviderClient fusedClient;
    public final TaskCompletionSource taskSource;

    public LocationUpdateCallback(FusedLocationProviderClient client, TaskCompletionSource source) {
        this.fusedClient = client;
        this.taskSource = source;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        // trySetResult leaves an already finished task untouched, so a result arriving after
        // completion does not throw.
        this.taskSource.trySetResult(result.getLastLocation());
        this.fusedClient.removeLocationUpdates(this);
    }
}
