/*
 * A remote-call base carrying a public enabled flag that subclasses check.
 */
package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;

public abstract class EnabledRemoteCall implements RemoteCall {
    public boolean enabled;
}
