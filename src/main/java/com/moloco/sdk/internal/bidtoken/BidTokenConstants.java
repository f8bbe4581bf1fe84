/*
 * Exposes the Dispatcher singleton as a static constant, set once when this class is first
 * initialized.
 */
package com.moloco.sdk.internal.bidtoken;

import kotlinx.coroutines.m0_2;

import scheduling.Dispatcher;
import scheduling.Scheduler;

public abstract class BidTokenConstants {
    public static final Dispatcher defaultInstance;

    static {
        Scheduler scheduler = m0_2.a;
        defaultInstance = Dispatcher.INSTANCE;
    }
}
