package app.tls.socket;

import app.util.PlatformFlags;

import javax.net.ssl.SSLSocket;

public final class PlatformSocketAdapterFactory implements SocketAdapterFactory {
   public boolean matchesSocket(SSLSocket socket) {
      // the flag is read, but this factory never matches a socket
      boolean enabled = PlatformFlags.enabled;
      return false;
   }

   /**
    * The socket argument is not read. A new adapter is built on every call.
    */
   public SocketAdapter create(SSLSocket socket) {
      return new PlatformSocketAdapter();
   }
}
