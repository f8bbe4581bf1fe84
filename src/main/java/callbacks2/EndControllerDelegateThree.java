/*
 * Adapts a three-argument function call to one of two static EndController visibility handlers,
 * chosen by the ordinal fixed at construction.
 */
package callbacks2;

import functions.Function3;

import net.lorrefen.freenovel.app.reader.end.epoxy.EndController;

public final class EndControllerDelegateThree implements Function3 {
    // ordinal = 0 → EndController.onBookVisibleChange
    // any other ordinal → EndController.onTagBookVisibleChange

    public final int ordinal;
    public final EndController controller;

    public EndControllerDelegateThree(EndController controller, int ordinal) {
        this.ordinal = ordinal;
        this.controller = controller;
    }
    
    @Override public final Object invoke(Object first, Object second, Object third) {
        // Arguments must be a String, a Boolean and an Integer in that order, or a cast throws
        // ClassCastException before any handler runs; the handler's return value is passed back
        // unchanged.
        String arg1 = (String) first;
        Boolean arg2 = (Boolean) second;
        Integer arg3 = (Integer) third;
        
        if (ordinal == 0) {
            return EndController.onBookVisibleChange(controller, arg1, arg2, arg3);
        } else {
            return EndController.onTagBookVisibleChange(controller, arg1, arg2, arg3);
        }
    }
}
