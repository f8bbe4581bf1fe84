/*
 * Builds a lookup from AuthType ordinals to the case numbers 1 to 3 for Google, Facebook and Line,
 * so a switch over AuthType can use plain ints; any other ordinal stays 0.
 */
package net.lorrefen.freenovel.app.settings.account;

import group.deny.snsauth.AuthType;

public abstract class AuthTypeSwitchMap {
    public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

    // Maps each AuthType ordinal to its switch index.
    static {
        int[] ordinals = new int[AuthType.values().length];
        // Each entry sits in its own try, so a constant missing from the enum at run time leaves
        // only that entry at 0.
        try {
            ordinals[AuthType.AUTH_TYPE_GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthType.AUTH_TYPE_LINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$snsauth$AuthType = ordinals;
    }
}
