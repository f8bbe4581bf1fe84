/*
 * Builds a lookup from web Action ordinals to case numbers 1 to 4 for REFRESH, BACK, FORWARD and
 * REPORT, so a switch over Action can use plain ints; any other ordinal maps to 0.
 */
package net.lorrefen.freenovel.app.web;

public abstract class ActionSwitchMap {
    public static final int[] $SwitchMap$net$lorrefen$freenovel$app$web$Action;

    // Maps each Action ordinal to its switch index.
    static {
        int[] ordinals = new int[Action.values().length];
        // Separate try blocks let one missing constant fail alone while the other entries are
        // still filled in.
        try {
            ordinals[Action.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Action.BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Action.FORWARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Action.REPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$lorrefen$freenovel$app$web$Action = ordinals;
    }
}
