/*
 * Holds one shared Lazy value whose factory runs on its first getValue call.
 */
package com.moloco.sdk.acm.http;

import app.dispatch.LazyProviderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder {
    public static final Lazy lazyValue = LazyKt.b(new LazyProviderFactory(20));
}
