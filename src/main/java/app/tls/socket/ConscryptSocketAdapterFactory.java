/*
 * Claims a TLS socket only when ConscryptFlags.enabled is set and Conscrypt recognizes the socket;
 * create then returns a new ConscryptSocketAdapter, ignoring its argument.
 */
package app.tls.socket;

import app.util.ConscryptFlags;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
   public boolean matchesSocket(SSLSocket socket) {
      boolean matches;
      if (ConscryptFlags.enabled && Conscrypt.isConscrypt(socket)) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   public SocketAdapter create(SSLSocket socket) {
      return new ConscryptSocketAdapter();
   }
}
