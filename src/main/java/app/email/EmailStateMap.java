/*
 * Builds a lookup from EmailState ordinals to switch case numbers: INPUT_EMAIL gives 1,
 * VERIFY_CODE gives 2, and any other state gives 0.
 */
package app.email;

import net.lorrefen.freenovel.app.settings.email.EmailState;

// Maps EmailState ordinals to switch case indices.
public abstract class EmailStateMap {
    public static final int[] $SwitchMap$net$lorrefen$freenovel$app$settings$email$EmailState;

    static {
        // Sized by the enum's constant count, so every ordinal has a slot. Each entry is set in
        // its own try, so a missing constant leaves only its slot at 0.
        int[] is = new int[EmailState.values().length];
        try {
            is[EmailState.INPUT_EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[EmailState.VERIFY_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$lorrefen$freenovel$app$settings$email$EmailState = is;
    }
}
