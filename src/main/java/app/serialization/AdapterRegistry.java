/*
 * Builds four shared adapters once, during class initialization: two value adapters over
 * FunctionDispatcher instances and two factories over LoaderDispatcher instances.
 * FeatureFlags.enabled is read at that moment and picks ProxyAdapter or AdContext for each of the
 * four. A later change to the flag does not alter these final fields.
 */
package app.serialization;

import app.support.FunctionDispatcher;

import common.AdContext;

import internal.FactoryAdapter;
import internal.FeatureFlags;
import internal.ProxyAdapter;
import internal.ValueAdapter;

public abstract class AdapterRegistry {
    public static final ValueAdapter primaryAdapter;

    public static final ValueAdapter secondaryAdapter;

    public static final FactoryAdapter primaryFactory;

    public static final FactoryAdapter secondaryFactory;

    static {
        FunctionDispatcher primaryDispatcher = new FunctionDispatcher(12);
        primaryAdapter = FeatureFlags.enabled ? new ProxyAdapter(primaryDispatcher) : new AdContext(primaryDispatcher);
        FunctionDispatcher secondDispatcher = new FunctionDispatcher(13);
        secondaryAdapter = FeatureFlags.enabled ? new ProxyAdapter(secondDispatcher) : new AdContext(secondDispatcher);
        LoaderDispatcher firstFactory = new LoaderDispatcher(0);
        primaryFactory = FeatureFlags.enabled ? new ProxyAdapter(firstFactory) : new AdContext(firstFactory);
        LoaderDispatcher secondFactory = new LoaderDispatcher(1);
        secondaryFactory = FeatureFlags.enabled ? new ProxyAdapter(secondFactory) : new AdContext(secondFactory);
    }
}
