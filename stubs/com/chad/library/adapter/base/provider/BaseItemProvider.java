package com.chad.library.adapter.base.provider;

import android.content.Context;
import com.chad.library.adapter.base.BaseViewHolder;

/** Stand-in for BaseRecyclerViewAdapterHelper 2.x (see BaseQuickAdapter): draws one view type of a MultipleItemRvAdapter. */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
