/*
 * Maps each Lifecycle.Event ordinal to a switch label: ON_RESUME to 1, ON_STOP to 2 and every
 * other event to 0.
 */
package net.lorrefen.freenovel;

import androidx.lifecycle.Lifecycle.Event;

/** Ordinal lookup table for switches over lifecycle events. */
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] values = new int[Event.values().length];
        try {
            values[Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = values;
    }
}
