/*
 * Provides a proxy selector that sends every connection directly, without a proxy. A single shared
 * instance is exposed.
 */
package network.proxy;

import com.bumptech.glide.c_2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    /**
     * Shared instance. The class holds no state, so one object can serve every caller.
     */
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override
    public final List select(URI uri) {
        // A non-null URI always gets a one-element list holding Proxy.NO_PROXY. A null URI is
        // rejected with IllegalArgumentException.
        if (uri != null) {
            return c_2.singletonList(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException("uri must not be null");
    }
}
