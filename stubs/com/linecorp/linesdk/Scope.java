// Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served: only what the app calls.
package com.linecorp.linesdk;

/** A permission the LINE sign-in asks for. */
public class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");

    public final String code;

    private Scope(String code) {
        this.code = code;
    }
}
