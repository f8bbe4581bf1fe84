package androidx.activity;

import androidx.lifecycle.y1_2;

/**
 * Plain holder pairing an untyped object a with a y1_2 b.
 */
public final class j {
    public Object a;
    public y1_2 b;
}
