/*
 * Holds one shared static e0_2, built around LazyProviderFactory(2).
 */
package androidx.activity.compose;

import androidx.compose.runtime.e0_2;

import app.dispatch.LazyProviderFactory;

public abstract class j {
    public static final e0_2 a = new e0_2(new LazyProviderFactory(2));
}
