/*
 * Holds one ResponseWrapper; z.b takes two of these.
 */
package androidx.activity;

import app.dispatch.ResponseWrapper;

public final class r0_2 {
    public final ResponseWrapper a;

    public r0_2(ResponseWrapper responseWrapper) {
        this.a = responseWrapper;
    }
}
