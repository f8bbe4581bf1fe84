/*
 * Holds the same ordinal-to-case table as the other ActionStatus map: SUCCESS, USER_CANCEL,
 * NOT_LOGIN, PRODUCT_OWNED and UNKNOWN_ERROR become 1 to 5, and other slots stay 0. A
 * NoSuchFieldError for any constant is caught, so only that slot is left at 0.
 */
package net.lorrefen.freenovel.app.payment.dialog;

import group.deny.platform_api.payment.model.ActionStatus;

// ordinal-to-case table for switches over ActionStatus
public abstract class ActionStatusOrdinalMap {
    public static final int[] $SwitchMap$group$deny$platform_api$payment$model$ActionStatus;

    static {
        int[] mapping = new int[ActionStatus.values().length];
        try {
            mapping[ActionStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionStatus.USER_CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionStatus.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionStatus.PRODUCT_OWNED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionStatus.UNKNOWN_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus = mapping;
    }
}
