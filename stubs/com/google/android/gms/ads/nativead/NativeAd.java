// Stand-in for Google Mobile Ads (not served): a native ad. No AdMob ad ever loads here.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class NativeAd {
    private OnPaidEventListener paidListener;

    public abstract ResponseInfo getResponseInfo();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    public void destroy() {}
}
