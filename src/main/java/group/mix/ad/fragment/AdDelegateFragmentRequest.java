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
     * 0 means target is a CachedNativeAd and handler the fragment; 1 means target is a Function1
     * and handler a CachedAd.
     */
    public final int kind;

    public AdDelegateFragmentRequest(CachedNativeAd cachedNativeAd, String tag, AdDelegateFragment adDelegateFragment) {
        this.kind = 0;
        this.target = cachedNativeAd;
        this.tag = tag;
        this.handler = adDelegateFragment;
    }

    public AdDelegateFragmentRequest(String tag, Function1 function1, CachedAd cachedAd) {
        this.kind = 1;
        this.tag = tag;
        this.target = function1;
        this.handler = cachedAd;
    }
}
