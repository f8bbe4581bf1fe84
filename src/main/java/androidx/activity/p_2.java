/*
 * Factory whose invoke builds one of three objects, chosen by a. The choices are a BackEventInput
 * registered on a q_2's navigation event dispatcher, an OnBackPressedDispatcher whose fallback
 * runs l_2 kind 1 on the q_2, or a g0_2 wrapping a given dispatcher.
 */
package androidx.activity;

import events.BackEventInput;

import functions.NoArgFunction;

public final class p_2 implements NoArgFunction {
    // selects which object invoke() creates
    public final int a;
    public final Object b;

    public p_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                q_2 owner = (q_2) obj;
                // The input is added to the dispatcher before it is returned, so the caller
                // receives an input that is already registered.
                BackEventInput backEventInput = new BackEventInput();
                owner.getNavigationEventDispatcher().addInput(backEventInput);
                return backEventInput;
            case 1:
                q_2 owner2 = (q_2) obj;
                return new OnBackPressedDispatcher(new l_2(owner2, 1));
            default:
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) obj;
                return new g0_2(onBackPressedDispatcher);
        }
    }
}
