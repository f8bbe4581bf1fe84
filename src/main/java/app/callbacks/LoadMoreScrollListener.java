package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.repository.BookRepository3;

import com.google.firebase.crashlytics.internal.common.v_2;

import io.reactivex.internal.operators.single.e_2;
import io.reactivex.internal.operators.single.f_2;
import io.reactivex.internal.operators.single.k;

import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener;

public final class LoadMoreScrollListener extends LoadMoreRecyclerViewScrollListener {
    public final ChannelFragment fragment;

    public LoadMoreScrollListener(ChannelFragment channelFragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = channelFragment;
    }

    @Override
    public final void fetchMoreData() {
        System.out.getClass();
        int classId = ChannelFragment.initialIndex;
        this.fragment.getLoadMoreListener().setIsLoadMore(true);
        this.fragment.getController().showLoadMore();
        ChannelContentViewModel channelContentViewModel = (ChannelContentViewModel) this.fragment.viewModelDelegate.getValue();
        // Requests the next page starting at the current count of loaded books; the result is
        // pushed to moreBooks and the subscription is tied to the view model's disposables so it
        // is cleared with them.
        channelContentViewModel.getCompositeDisposable().add(new e_2(new k(new f_2(channelContentViewModel.getRepository().loadBooks(this.fragment.getController().getMoreBooksSize(), channelContentViewModel.getChannelId(), null), new v_2(new com.moloco.sdk.internal.publisher.d_2(23), 13), 2), new com.google.firebase.sessions.m_2(16), null), new v_2(new ViewModelEmitter(channelContentViewModel, 0), 14), 1).f());
    }
}
