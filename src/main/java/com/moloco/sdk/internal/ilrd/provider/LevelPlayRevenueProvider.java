/*
 * Connects the SDK to LevelPlay impression data: subscribe registers a LevelPlayImpressionListener
 * with LevelPlay and reports the outcome on a state flow that starts at InitialState and moves to
 * ReadyState or ErrorState. Read-only views of that state and of the event flow are built lazily
 * by LevelPlayFlowSupplier, and subscribe holds the instance lock while it runs.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.moloco.sdk.internal.ilrd.ErrorState;
import com.moloco.sdk.internal.ilrd.InitialState;
import com.moloco.sdk.internal.ilrd.ReadyState;
import com.moloco.sdk.internal.ilrd.RevenueProvider;
import com.moloco.sdk.internal.ilrd.model.RevenueSource;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.flow.e3_2;
import kotlinx.coroutines.flow.f3_2;
import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.s2_2;
import kotlinx.coroutines.flow.v2_2;

public final class LevelPlayRevenueProvider implements RevenueProvider {
    public final Context context;
    public final Lazy eventFlow$delegate;
    public final v2_2 eventFlow;
    public final kotlinx.coroutines.internal.d_2 scope;
    public final RevenueSource sourceType;
    public final Lazy state$delegate;
    public final f3_2 stateFlow;

    /**
     * Each Lazy gets a supplier index, 0 for state and 1 for events; the flows they wrap are
     * assigned afterwards, which works because suppliers run only on first access.
     */
    public LevelPlayRevenueProvider(Context context, kotlinx.coroutines.internal.d_2 scope) {
        super();
        Lazy b;
        Lazy b2;
        f3_2 c;
        v2_2 b3;
        int i = 0;
        this.context = context;
        this.scope = scope;
        this.sourceType = RevenueSource.LEVELPLAY;
        b = LazyKt.b(new LevelPlayFlowSupplier(this, i));
        this.state$delegate = b;
        i = 1;
        b2 = LazyKt.b(new LevelPlayFlowSupplier(this, i));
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
        return (e3_2) this.state$delegate.getValue();
    }

    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public final s2_2 getEventFlow() {
        return (s2_2) this.eventFlow$delegate.getValue();
    }

    @Override // com.moloco.sdk.internal.ilrd.RevenueProvider
    public final synchronized Object subscribe() {
        Unit unit = Unit.INSTANCE;
        Object constructorImpl;
        try {
            // Touching these static members loads the LevelPlay classes, so a missing LevelPlay
            // library is thrown here and caught as a failed Result.
            LevelPlay levelPlay = LevelPlay.INSTANCE;
            LevelPlayImpressionData.Companion companion = LevelPlayImpressionData.Companion;
            LevelPlay.addImpressionDataListener(new LevelPlayImpressionListener(this));
            constructorImpl = Result.constructor_impl(unit);
        } catch (Throwable th) {
            constructorImpl = Result.constructor_impl(kotlin.l_2.a(th));
        }
        // The Result is rebuilt with the same outcome: Unit on success, the same throwable on
        // failure.
        Throwable th = Result.exceptionOrNull_impl(constructorImpl);
        Object obj;
        if (th == null) {
            obj = Result.constructor_impl(unit);
        } else {
            obj = Result.constructor_impl(kotlin.l_2.a(th));
        }
        Throwable th2 = Result.exceptionOrNull_impl(obj);
        // Publish the outcome of the subscription on the state flow.
        if (th2 != null) {
            // Only the exception's toString text is kept in the ErrorState.
            this.stateFlow.l(null, new ErrorState(th2.toString()));
        }
        // Success and failure exclude each other, so exactly one state update runs per call; each
        // call passes a new listener instance to LevelPlay.
        if (Result.isSuccess_impl(obj)) {
            this.stateFlow.l(null, ReadyState.INSTANCE);
        }
        return obj;
    }
}
