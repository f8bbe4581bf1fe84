/*
 * Returns a byte array of common attributes from CoherenceBridge, built from the field b of the
 * held source together with two zero arguments.
 */
package com.unity3d.coherence;

import app.ads.BookAudioNavigator;

public final class b_2 {

    public final a_2 a;

    public b_2(a_2 attributeSource) {
        a = attributeSource;
    }

    /**
     * The result depends only on the held source, never on the helper passed in.
     */
    public final byte[] a(BookAudioNavigator helper) {
        return CoherenceBridge.getCommonAttributes(a.b, 0, 0);
    }
}
