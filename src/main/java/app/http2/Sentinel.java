/*
 * A stateless type whose shared INSTANCE is created when the class loads.
 */
package app.http2;

public final class Sentinel {

    public static final Sentinel INSTANCE = new Sentinel();
}
