// Stand-in for the LINE SDK (com.linecorp.linesdk.auth), which is not served: only what the app calls.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;
import java.util.ArrayList;
import java.util.List;

/** The permissions a LINE sign-in asks for. */
public class LineAuthenticationParams {
    private final List<Scope> scopes;

    private LineAuthenticationParams(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public static class Builder {
        private List<Scope> scopes = new ArrayList<>();

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
