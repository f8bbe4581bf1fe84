package com.vungle.ads.internal.ui.view;

/**
 * Stand-in for an internal view of the Vungle SDK (not served): the app's layout listener hands it
 * each layout pass; with no ad view there is nothing to lay out.
 */
public class d_2 {
    public static void a(d_2 view) {
    }
}
