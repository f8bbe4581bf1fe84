package androidx.appcompat.app;

import android.content.Context;
import android.os.Vibrator;

/** Haptic feedback of a long press (selection starts). */
public final class z {
    private z() {
    }

    /** A short vibration, where the device has a vibrator. */
    public static void vibrateShortly(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(30L);
        }
    }
}
