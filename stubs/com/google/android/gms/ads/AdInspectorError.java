// Stand-in for Google Mobile Ads: the error an ad inspector may close with (the stand-in never makes one).
package com.google.android.gms.ads;

public final class AdInspectorError {
    private AdInspectorError() {}
}
