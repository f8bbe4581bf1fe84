package com.alibaba.android.vlayout;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

/** Stand-in for vlayout (see DelegateAdapter): lays the sections out one under another, each row full width. */
public class VirtualLayoutManager extends LinearLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
