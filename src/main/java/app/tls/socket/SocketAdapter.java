/*
 * Operations an adapter offers on an SSLSocket: applying a hostname and protocol list, reading
 * back the selected protocol, and reporting support and socket match.
 */
package app.tls.socket;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
   void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException;

   String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;

   boolean isSupported();

   boolean matchesSocket(SSLSocket socket);
}
