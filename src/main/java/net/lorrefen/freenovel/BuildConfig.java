package net.lorrefen.freenovel;

/** What an Android build generates beside R: the build's own constants. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "net.lorrefen.freenovel";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
}
