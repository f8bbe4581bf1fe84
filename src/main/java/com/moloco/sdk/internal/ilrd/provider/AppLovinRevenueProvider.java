/*
 * Connects the SDK to AppLovin revenue events: subscribe obtains the AppLovin communicator,
 * registers a listener on the "max_revenue_events" topic and records the outcome on a state flow
 * that starts at InitialState. Callers observe that state and the event flow through read-only
 * views built lazily by AppLovinFlowSupplier. Subscribe calls share the instance lock, so they run
 * one at a time.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.moloco.sdk.internal.ilrd.ErrorState;
import com.moloco.sdk.internal.ilrd.InitialState;
import com.moloco.sdk.internal.ilrd.ReadyState;
import com.moloco.sdk.internal.ilrd.RevenueProvider;
import com.moloco.sdk.internal.ilrd.model.RevenueSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.flow.e3_2;
import kotlinx.coroutines.flow.f3_2;
import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.s2_2;
import kotlinx.coroutines.flow.v2_2;

public final class AppLovinRevenueProvider implements RevenueProvider {
    public final Context context;
    public final Lazy eventFlow$delegate;
    public final v2_2 eventFlow;
    public final kotlinx.coroutines.internal.d_2 scope;
    public final RevenueSource sourceType;
    public final Lazy state$delegate;
    public final f3_2 stateFlow;

    /**
     * The lazies are created before the flows are assigned; this works because their suppliers
     * read the flow fields only on first getValue, after construction finishes.
     */
    public AppLovinRevenueProvider(Context context, kotlinx.coroutines.internal.d_2 scope) {
        super();
        Lazy b;
        Lazy b2;
        f3_2 c;
        v2_2 b3;
        int i = 0;
        this.context = context;
        this.scope = scope;
        this.sourceType = RevenueSource.MAX;
        b = LazyKt.b(new AppLovinFlowSupplier(this, i));
        this.state$delegate = b;
        i = 1;
        b2 = LazyKt.b(new AppLovinFlowSupplier(this, i));
        this.eventFlow$delegate = b2;
        c = l_2.MutableStateFlow(InitialState.INSTANCE);
        this.stateFlow = c;
        b3 = l_2.MutableSharedFlow(0, 0, null, 7);
        this.eventFlow = b3;
    }

    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public final RevenueSource getSourceType() {
        return this.sourceType;
    }

    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public final e3_2 getState() {
        // The first call builds the read-only view; later calls get the same object back from the
        // Lazy.
        return (e3_2) this.state$delegate.getValue();
    }

    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public final s2_2 getEventFlow() {
        return (s2_2) this.eventFlow$delegate.getValue();
    }

    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public final synchronized Object subscribe() {
        // The returned Result holds Unit on success or the throwable that prevented subscribing;
        // exactly one of the state updates below runs for it.
        Object subscribeToCommunicator_SYNCHRONIZED = subscribeToCommunicator_SYNCHRONIZED();
        Throwable th = Result.exceptionOrNull_impl(subscribeToCommunicator_SYNCHRONIZED);
        // Publish the outcome of the subscription on the state flow.
        if (th != null) {
            // A failure is stored as its toString text, so the exception object itself is not kept
            // in the state.
            this.stateFlow.l(null, new ErrorState(th.toString()));
        }
        if (Result.isSuccess_impl(subscribeToCommunicator_SYNCHRONIZED)) {
            this.stateFlow.l(null, ReadyState.INSTANCE);
        }
        return subscribeToCommunicator_SYNCHRONIZED;
    }

    /**
     * Returns a Result instead of throwing: a failure to obtain the communicator becomes a failed
     * Result carrying that throwable.
     */
    public final Object subscribeToCommunicator_SYNCHRONIZED() {
        Object constructorImpl;
        try {
            // Reading this static field loads the AppLovin message class first, so an absent
            // AppLovin library surfaces here as a caught throwable rather than later.
            int unused = AppLovinCommunicatorMessage.b;
            AppLovinCommunicator communicator;
            try {
                communicator = AppLovinCommunicator.getInstance();
            } catch (Throwable th) {
                // Fall back to the context-based lookup.
                communicator = AppLovinCommunicator.getInstance(this.context);
            }
            constructorImpl = Result.constructor_impl(communicator);
        } catch (Throwable th) {
            constructorImpl = Result.constructor_impl(kotlin.l_2.a(th));
        }
        Throwable th2 = Result.exceptionOrNull_impl(constructorImpl);
        // On success the Result value is the communicator itself, so the next line casts it
        // directly and subscribes the listener to the topic.
        if (th2 == null) {
            ((AppLovinCommunicator) constructorImpl).subscribe(new AppLovinMessageListener(this), "max_revenue_events");
            return Result.constructor_impl(Unit.INSTANCE);
        }
        return Result.constructor_impl(kotlin.l_2.a(th2));
    }
}
