// Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served: only what the app calls.
package com.linecorp.linesdk;

/** A LINE access token. */
public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
