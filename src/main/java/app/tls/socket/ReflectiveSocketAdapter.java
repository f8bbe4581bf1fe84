/*
 * Adds nothing to SocketAdapterBase beyond passing the socket class to it.
 */
package app.tls.socket;

public final class ReflectiveSocketAdapter extends SocketAdapterBase {
   public ReflectiveSocketAdapter(Class socketClass) throws NoSuchMethodException {
      super(socketClass);
   }
}
