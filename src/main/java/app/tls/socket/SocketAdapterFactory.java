/*
 * Decides whether it handles a socket, then builds an adapter for it.
 */
package app.tls.socket;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
   SocketAdapter create(SSLSocket socket) throws NoSuchMethodException;

   boolean matchesSocket(SSLSocket socket);
}
