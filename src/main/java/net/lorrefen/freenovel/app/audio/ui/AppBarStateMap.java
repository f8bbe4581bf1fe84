/*
 * Translates an AppBarStateChangeListener$State into a switch label by ordinal: EXPANDED gives 1,
 * COLLAPSED 2, and any other state 0.
 */
package net.lorrefen.freenovel.app.audio.ui;

import net.lorrefen.freenovel.app.bookdetail.AppBarStateChangeListener$State;

/** Ordinal lookup table for switches over app bar states. */
public abstract class AppBarStateMap {
    public static final int[] $SwitchMap$net$lorrefen$freenovel$app$bookdetail$AppBarStateChangeListener$State;

    static {
        // Sized from values() so every state has a slot; a constant missing at run time leaves its
        // slot 0 through the empty catch.
        int[] values = new int[AppBarStateChangeListener$State.values().length];
        try {
            values[AppBarStateChangeListener$State.EXPANDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[AppBarStateChangeListener$State.COLLAPSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$lorrefen$freenovel$app$bookdetail$AppBarStateChangeListener$State = values;
    }
}
