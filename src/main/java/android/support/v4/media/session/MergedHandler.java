/*
 * Delivers messages on the main looper for a target chosen by kind; only kind 7 is handled. For
 * kind 7 it fires the ReaderGestureDetector's timed events: show press, long press and single-tap
 * confirmation. It reads and sets the detector's flags and calls its listeners.
 */
package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderGestureDetector;

/**
 * Merged handler: the kind picks whose messages it delivers. Kind 7 is the reader gesture
 * detector's handler (1 show press, 2 long press, 3 single-tap confirmation).
 */
public final class MergedHandler extends Handler {
    public final int kind;
    public Object target;

    public MergedHandler(Object target, int kind) {
        super(Looper.getMainLooper());
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages for any other kind are dropped without effect.
        if (kind != 7) {
            return;
        }
        ReaderGestureDetector detector = (ReaderGestureDetector) target;
        switch (msg.what) {
            case 1:
                detector.listener.onShowPress(detector.currentDownEvent);
                break;
            case 2:
                // A long press removes any pending single-tap confirmation and clears the deferral
                // flag.
                removeMessages(3);
                detector.deferConfirmSingleTap = false;
                detector.inLongPress = true;
                detector.listener.onLongPress(detector.currentDownEvent);
                break;
            case 3:
                if (detector.doubleTapListener != null) {
                    // While the finger is still down, confirmation is not sent; the flag records
                    // that it is deferred.
                    if (detector.stillDown) {
                        detector.deferConfirmSingleTap = true;
                    } else {
                        detector.doubleTapListener.onSingleTapConfirmed(detector.currentDownEvent);
                    }
                }
                break;
            default:
                // Any other message code throws.
                throw new RuntimeException("Unknown message " + msg);
        }
    }
}
