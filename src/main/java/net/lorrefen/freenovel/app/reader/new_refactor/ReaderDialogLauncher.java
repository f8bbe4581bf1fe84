package net.lorrefen.freenovel.app.reader.new_refactor;

import dialogs.DialogFactory;
import functions.Function0;
import app.gift.GiftPackVoteDialog;
import kotlin.Unit;

/**
 * Opens the gift-pack vote dialog for the current book and chapter, with the fragment as its
 * listener.
 */
public final class ReaderDialogLauncher implements Function0 {
    public final ReaderFragmentNew fragment;
    public final int chapterId;
    public final boolean flag;

    public ReaderDialogLauncher(int chapterId, ReaderFragmentNew readerFragmentNew, boolean flag) {
        this.fragment = readerFragmentNew;
        this.chapterId = chapterId;
        this.flag = flag;
    }

    @Override // functions.Function0
    public final Object invoke() {
        ReaderFragmentNew readerFragment = fragment;
        GiftPackVoteDialog dialog = DialogFactory.createGiftPackVoteDialog(readerFragment.getBookId(), chapterId, "reader", flag);
        // The listener is set before show so callbacks reach the fragment from the first event.
        dialog.listener = readerFragment;
        dialog.show(readerFragment.getChildFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
