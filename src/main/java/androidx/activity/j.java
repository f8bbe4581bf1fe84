package androidx.activity;

import androidx.lifecycle.ViewModelStore;

/**
 * Plain holder pairing an untyped object a with a ViewModelStore b.
 */
public final class j {
    public Object a;
    public ViewModelStore b;
}
