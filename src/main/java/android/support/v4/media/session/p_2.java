package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderGestureDetector;

/**
 * Merged handler: the kind picks whose messages it delivers. Kind 7 is the reader gesture
 * detector's handler (1 show press, 2 long press, 3 single-tap confirmation).
 */
public final class p_2 extends Handler {
    public final int a;
    public Object b;

    public p_2(Object target, int kind) {
        super(Looper.getMainLooper());
        this.b = target;
        this.a = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (a != 7) {
            return;
        }
        ReaderGestureDetector detector = (ReaderGestureDetector) b;
        switch (msg.what) {
            case 1:
                detector.listener.onShowPress(detector.currentDownEvent);
                break;
            case 2:
                removeMessages(3);
                detector.deferConfirmSingleTap = false;
                detector.inLongPress = true;
                detector.listener.onLongPress(detector.currentDownEvent);
                break;
            case 3:
                if (detector.doubleTapListener != null) {
                    if (detector.stillDown) {
                        detector.deferConfirmSingleTap = true;
                    } else {
                        detector.doubleTapListener.onSingleTapConfirmed(detector.currentDownEvent);
                    }
                }
                break;
            default:
                throw new RuntimeException("Unknown message " + msg);
        }
    }
}
