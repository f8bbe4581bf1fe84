/*
 * Deferred action that builds the gifts dialog through DialogFactory for the fragment's book, with
 * "reader" as the source, and shows it on the fragment's child fragment manager without a tag.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import app.data.dao.DialogFactory;
import functions.Function0;
import net.lorrefen.freenovel.app.gift.GiftsReminderFragmentDialog;
import kotlin.Unit;

/**
 * Opens the book's gift dialog on page [chapterId] (0 gifts, 1 wishes); with [flag] only the first
 * page is shown.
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
        // Each invoke builds and shows a new dialog; nothing here checks whether one is already
        // open.
        GiftsReminderFragmentDialog dialog = DialogFactory.createActionDialog(readerFragment.bookId(), chapterId, "reader", flag);
        dialog.show(readerFragment.getChildFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
