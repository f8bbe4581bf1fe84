package group.mix.ad.fragment;

import app.ralsavio.CachedAd;
import app.ralsavio.CachedNativeAd;

import kotlin.jvm.functions.Function1;

/**
 * 请求
 */
public final class AdDelegateFragmentRequest {

    public final Object handler;
    public final Object target;
    public final String tag;
    /**
     * 0 means handler is a CachedNativeAd and target the fragment; 1 means handler is a Function1
     * and target a CachedAd.
     */
    public final int kind;

    public AdDelegateFragmentRequest(CachedNativeAd cachedNativeAd, String str, AdDelegateFragment adDelegateFragment) {
        this.kind = 0;
        this.target = cachedNativeAd;
        this.tag = str;
        this.handler = adDelegateFragment;
    }

    public AdDelegateFragmentRequest(String str, Function1 function1, CachedAd cachedAd) {
        this.kind = 1;
        this.tag = str;
        this.target = function1;
        this.handler = cachedAd;
    }
}
