// Stand-in for Google Mobile Ads (not served): why a load failed.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }

    public ResponseInfo getResponseInfo() { return null; }
}
