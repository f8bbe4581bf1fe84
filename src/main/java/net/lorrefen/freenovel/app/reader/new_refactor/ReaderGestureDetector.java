/*
 * Gesture-tracking state for the reader. It holds the slop, velocity and timeout limits read from
 * the system ViewConfiguration, together with fields for the current touch sequence. The
 * constructor stores the listener, also keeping it as the double-tap listener when it implements
 * that interface. It then derives squared slops so distances can be compared without taking square
 * roots.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class ReaderGestureDetector {
    /**
     * The static timeouts are read once, when the class loads, and are shared by all instances.
     */
    public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    public boolean alwaysInTapRegion;
    public boolean alwaysInBiggerTapRegion;
    public boolean ignoreNextUpEvent;
    public boolean deferConfirmSingleTap;
    /**
     * Squared pixel distance; for example, a slop of 8 px is stored as 64.
     */
    public final int doubleTapSlopSquare;
    public GestureDetector.OnDoubleTapListener doubleTapListener;
    public float downX;
    public float downY;
    public MotionEvent currentDownEvent;
    public MotionEvent previousUpEvent;
    public boolean handled;
    public boolean ignoreMultitouch;
    public boolean inLongPress;
    public final android.support.v4.media.session.MergedHandler handler;
    public final ReaderGestureListener listener;
    public final int maximumFlingVelocity;
    public final int minimumFlingVelocity;
    public float lastX;
    public final boolean isLongpressEnabled;
    public float lastY;
    public boolean inDoubleTap;
    public boolean stillDown;
    public final int touchSlopSquare;
    public VelocityTracker velocityTracker;
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();

    public ReaderGestureDetector(Context context, ReaderGestureListener listener) {
        this.ignoreMultitouch = false;
        this.handler = new android.support.v4.media.session.MergedHandler(this, 7);
        this.listener = listener;
        // The cast through Object lets this check compile for a listener type not declared to
        // implement OnDoubleTapListener. When the check fails, doubleTapListener stays null.
        if ((Object) listener instanceof GestureDetector.OnDoubleTapListener) {
            GestureDetector.OnDoubleTapListener listener2 = (GestureDetector.OnDoubleTapListener) (Object) listener;
            this.doubleTapListener = listener2;
        }
        // The null check comes after the handler and listener fields are set, so a null context
        // throws only after those assignments.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        this.isLongpressEnabled = true;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int touchSlop = configuration.getScaledTouchSlop();
        int doubleTapSlop = configuration.getScaledDoubleTapSlop();
        this.minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.touchSlopSquare = touchSlop * touchSlop;
        this.doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }
}
