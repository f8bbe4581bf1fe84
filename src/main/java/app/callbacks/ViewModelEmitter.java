/*
 * Pushes a Resource result into one of two streams on ChannelContentViewModel, picked by an index
 * fixed at construction. It returns Unit so it can serve as a one-argument function.
 */
package app.callbacks;

import functions.Function1;

import kotlin.Unit;

import resource.Resource;

public final class ViewModelEmitter implements Function1 {
    public final int index;
    public final ChannelContentViewModel viewModel;

    public ViewModelEmitter(ChannelContentViewModel channelContentViewModel, int i) {
        this.index = i;
        this.viewModel = channelContentViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // Index 0 feeds moreBooks, which is the path LoadMoreScrollListener uses for paged loads.
        // Every other index feeds the main books stream.
        switch (this.index) {
            case 0:
                this.viewModel.moreBooks.onNext((Resource) object);
                return Unit.INSTANCE;
            default:
                this.viewModel.books.onNext((Resource) object);
                return Unit.INSTANCE;
        }
    }
}
