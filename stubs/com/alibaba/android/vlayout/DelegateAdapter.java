package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for vlayout (com.alibaba.android:vlayout): the served 1.3.0 is built on the pre-AndroidX
 * support library, which no registry this build reaches serves.
 * Written from this app's callers only: a section adapter is a plain RecyclerView adapter that
 * also names the LayoutHelper its rows are laid out with.
 */
public class DelegateAdapter {
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
