/*
 * Static slots for a ktor client and a base URL, both unset until assigned, plus a Lazy value
 * created on first access.
 */
package com.moloco.sdk.acm.http;

import app.dispatch.LazyProviderFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpClientHolder {
    public static io.ktor.client.a_2 client;
    public static String baseUrl;
    public static final Lazy lazyClient = LazyKt.b(new LazyProviderFactory(19));
}
