package com.alibaba.android.vlayout;

/** Stand-in for vlayout (see DelegateAdapter): how one section's rows are laid out. */
public abstract class LayoutHelper {
}
