package com.moloco.sdk.acm.db;

import io.reactivex.functions.Function;

/**
 * Stand-in for an internal class of the Moloco SDK (not served): the app uses it only as a
 * function that answers the value it was made with, whatever it is given (an error's fallback).
 */
public final class e_2 implements Function<Object, Object> {
    private final Object value;

    public e_2(Object value, int kind) {
        this.value = value;
    }

    @Override
    public Object apply(Object ignored) {
        return value;
    }
}
