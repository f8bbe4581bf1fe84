// Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served: only what the app calls.
package com.linecorp.linesdk;

/** The access token a LINE sign-in gives. */
public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
