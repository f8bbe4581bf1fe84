/*
 * Holds one shared static DatabaseProvider, built with the argument 4.
 */
package app.codec;

import app.home.more.DatabaseProvider;

public abstract class ConstantsHolder {
   public static final DatabaseProvider pool = new DatabaseProvider(4);
}
