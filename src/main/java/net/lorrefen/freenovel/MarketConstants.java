/*
 * Holds the known market names, a single-entry array of googleplay.
 */
package net.lorrefen.freenovel;

public abstract class MarketConstants {

    public static final String[] markets;


    static {
        markets = new String[] { "googleplay" };
    }
}
