/*
 * A no-argument callback that runs a wrapped action only when a Boolean state flow currently holds
 * true, and returns Unit either way. The state is read on each call rather than captured once, so
 * the gate follows later updates to the flow. The variant number picks a switch branch, but all
 * four branches make the same check.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import kotlinx.coroutines.flow.f3_2;
import kotlinx.coroutines.flow.o2_2;

public final class ConditionalInvokeAction implements en.a_2 {
    public final int variant;
    public final en.a_2 action;
    public final o2_2 state;

    public ConditionalInvokeAction(o2_2 state, en.a_2 action, int variant) {
        this.variant = variant;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        final en.a_2 action = this.action;
        final o2_2 state = this.state;
        switch (i) {
            case 0:
                // Assumes the state is an f3_2 whose value is a Boolean. Any other type throws
                // ClassCastException, and a null value throws NullPointerException on unboxing.
                if (((Boolean) ((f3_2) state).getValue()).booleanValue()) {
                    action.invoke();
                }
                return unit;
            case 1:
                if (((Boolean) ((f3_2) state).getValue()).booleanValue()) {
                    action.invoke();
                }
                return unit;
            case 2:
                if (((Boolean) ((f3_2) state).getValue()).booleanValue()) {
                    action.invoke();
                }
                return unit;
            default:
                float f = Dimens.DIMENSION;
                if (((Boolean) ((f3_2) state).getValue()).booleanValue()) {
                    action.invoke();
                }
                return unit;
        }
    }
}
