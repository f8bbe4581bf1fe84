/*
 * Builds, once at class load, a table from State ordinals to small case numbers so a switch over
 * State can branch on ints.
 */
package net.lorrefen.freenovel.app.home;

import com.elritix.domain.model.State;

public abstract class HomeStateMap {

    // Maps each State ordinal to its switch case index.
    public static final int[] $SwitchMap$com$elritix$domain$model$State;

    static {
        // LOADING, SUCCESS and ERROR map to 1, 2 and 3, and other ordinals stay 0; each write is
        // caught on its own, so a missing constant leaves only its slot at 0.
        int[] map = new int[State.values().length];
        try {
            map[State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[State.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elritix$domain$model$State = map;
    }
}
