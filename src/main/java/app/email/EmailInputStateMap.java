/*
 * Builds a lookup from EmailState ordinals to switch case numbers. Only INPUT_EMAIL maps to 1, and
 * every other state stays 0.
 */
package app.email;

import net.lorrefen.freenovel.app.settings.email.EmailState;

// Maps EmailState ordinals to switch case indices.
public abstract class EmailInputStateMap {
    public static final int[] $SwitchMap$net$lorrefen$freenovel$app$settings$email$EmailState;

    static {
        int[] is = new int[EmailState.values().length];
        // If the constant is absent at run time, NoSuchFieldError is swallowed and the table still
        // loads.
        try {
            is[EmailState.INPUT_EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$lorrefen$freenovel$app$settings$email$EmailState = is;
    }
}
