/*
 * Builds the location-services client object labelled "locationServices", passing the context,
 * looper, callbacks and caller-supplied client settings straight through.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaz;

public final class LocationClientBuilder extends Api.AbstractClientBuilder<zzaz, Api.ApiOptions.NoOptions> {
    public LocationClientBuilder() {
    }

    @Override
    public final zzaz buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Unlike ActivityRecognitionClientBuilder, this keeps the clientSettings argument instead
        // of creating defaults.
        return new zzaz(context, looper, connectionCallbacks, onConnectionFailedListener, "locationServices", clientSettings);
    }
}
