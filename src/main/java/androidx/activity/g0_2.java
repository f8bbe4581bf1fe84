/*
 * EventInput tied to an OnBackPressedDispatcher: the constructor wraps the dispatcher in a new
 * EventDispatcher and registers this input with it, and changes to the enabled state are ignored.
 */
package androidx.activity;

import events.EventDispatcher;
import events.EventInput;

public final class g0_2 extends EventInput {

    public final EventDispatcher c;

    public g0_2(OnBackPressedDispatcher dispatcher) {
        EventDispatcher eventDispatcher = new EventDispatcher(new f0_2(dispatcher));
        eventDispatcher.addInput(this);
        c = eventDispatcher;
    }

    @Override
    public final void onEnabledChanged(boolean z) {
    }
}
