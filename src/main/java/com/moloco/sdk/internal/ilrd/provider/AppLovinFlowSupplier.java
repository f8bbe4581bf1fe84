/*
 * Supplier behind the AppLovin revenue provider's Lazy fields, turning one of its mutable flows
 * into a read-only view so callers only observe it.
 */
package com.moloco.sdk.internal.ilrd.provider;

import functions.Function0;
import kotlinx.coroutines.flow.f3_2;
import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.v2_2;

public final class AppLovinFlowSupplier implements Function0 {
    public final int index;
    public final AppLovinRevenueProvider provider;

    public AppLovinFlowSupplier(AppLovinRevenueProvider appLovinRevenueProvider, int i) {
        this.index = i;
        this.provider = appLovinRevenueProvider;
    }

    // Index 0 supplies the read-only state flow, any other index the read-only event flow.
    @Override // functions.Function0
    public final Object invoke() {
        int i = this.index;
        AppLovinRevenueProvider provider = this.provider;
        switch (i) {
            case 0:
                f3_2 stateFlow;
                // The provider's field is read when invoke runs, not at construction, so the
                // provider must have assigned its flows before the first lazy access.
                stateFlow = provider.stateFlow;
                return l_2.asStateFlow(stateFlow);
            default:
                v2_2 eventFlow;
                eventFlow = provider.eventFlow;
                return l_2.asSharedFlow(eventFlow);
        }
    }
}
