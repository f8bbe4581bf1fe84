// Stand-in for Google Mobile Ads (not served): an ad request (no targeting is kept).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
