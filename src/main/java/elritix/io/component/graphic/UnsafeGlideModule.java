/*
 * Registers with Glide an OkHttp-based loader. Its client uses an SSL socket factory and trust
 * manager built from the platform's default TrustManagerFactory, plus the default
 * HttpsURLConnection hostname verifier. The client is built inside E, wrapped in k7.b_2 and passed
 * to glide.j.
 */
package elritix.io.component.graphic;

import com.bumptech.glide.h_2;

import fe.u_2;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.b0_2;
import okhttp3.c0_2;

public class UnsafeGlideModule extends u_2 {
    @Override public final void E(h_2 glide) {
        c0_2 okHttpClient = null;
        try {
            final TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            b0_2 builder = new b0_2();
            // The first trust manager is cast to X509TrustManager; the cast throws if the factory
            // lists another type first.
            builder.d(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            // Install the hostname verifier on the builder, clearing A when it changes
            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            if (!hostnameVerifier.equals(builder.t)) {
                builder.A = null;
            }
            builder.t = hostnameVerifier;
            okHttpClient = new c0_2(builder);

        } catch (Exception e) {
            // Any setup failure, such as an unavailable algorithm, is rethrown unchecked, so
            // glide.j is never reached with a null client.
            throw new RuntimeException(e);
        }
        glide.j(new k7.b_2(okHttpClient));
    }
}
