/*
 * Binds every data item through convert() and asks for the next page when the last data item is
 * bound. Unlike BaseRecyclerViewAdapterHelper, this adapter adds no header, footer, empty or
 * load-more row. getItemCount() is therefore just the data size, and no loading or retry view ever
 * shows.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper),
 * which no registry this build reaches serves. Written from this app's callers only: a
 * RecyclerView adapter over a data list that binds each item through convert(helper, item),
 * reports item, child and long clicks, and asks for the next page when the last item is bound
 * while load-more is on.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private SpanSizeLookup spanSizeLookup;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean animate;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /** Binds a partial update; by default a full convert. */
    protected void convertPayloads(K helper, T item, List<Object> payloads) {
        convert(helper, item);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** This stand-in holds no header views: no caller adds one. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loading = false;
        lastAnimatedPosition = -1;
        if (loadMoreListener != null) loadMoreEnable = true;
        notifyDataSetChanged();
    }

    public void setNewDiffData(DiffUtil.DiffResult diffResult, List<T> newData) {
        mData = newData;
        diffResult.dispatchUpdatesTo(this);
    }

    public void setNewDiffData(BaseQuickDiffCallback<T> callback, boolean detectMoves) {
        callback.setOldList(mData);
        setNewDiffData(DiffUtil.calculateDiff(callback, detectMoves), callback.getNewList());
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyItemRangeInserted(mData.size() - data.size(), data.size());
    }

    public void addData(int position, Collection<? extends T> data) {
        mData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    /** Items fade in the first time they are shown. */
    public void openLoadAnimation() {
        animate = true;
    }

    /**
     * Unlike the library, which throws when an adapter is bound a second time, this only sets the
     * adapter; the list itself is remembered in onAttachedToRecyclerView.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        if (recyclerView.getAdapter() == null) recyclerView.setAdapter(this);
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable && loadMoreListener != null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /** No further pages: load-more stays off until new data is set. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnable = false;
    }

    /** The page failed: the next time the last item is shown it is asked for again. */
    public void loadMoreFail() {
        loading = false;
    }

    /** Turns load-more off when the first page does not fill the list. */
    public void disableLoadMoreIfNotFullPage() {
        RecyclerView rv = recyclerView;
        if (rv == null) return;
        rv.post(() -> {
            if (!rv.canScrollVertically(1) && !rv.canScrollVertically(-1)) setEnableLoadMore(false);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder = onCreateDefViewHolder(parent, viewType);
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (onItemClickListener != null && position >= 0) onItemClickListener.onItemClick(this, v, position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            return onItemLongClickListener != null && position >= 0 && onItemLongClickListener.onItemLongClick(this, v, position);
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position));
        afterBind(holder, position);
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            convertPayloads(holder, getItem(position), payloads);
        }
    }

    private void afterBind(K holder, int position) {
        if (animate && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
        if (loadMoreEnable && !loading && loadMoreListener != null && position == mData.size() - 1) {
            loading = true;
            holder.itemView.post(loadMoreListener::onLoadMoreRequested);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (spanSizeLookup != null && manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount());
                }
            });
        }
    }
}
