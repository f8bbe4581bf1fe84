/*
 * A no-argument callback for the top fans screen whose action number picks what it produces:
 * either a view model factory for the book, or a gifting dialog whose reward results flow back to
 * the fragment.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans;

import app.discount.ArgumentViewModelFactory;

import app.data.dao.DialogFactory;

import functions.Function0;

import kotlin.Unit;

import listeners.ReaderEndListener;

import net.lorrefen.freenovel.app.gift.GiftsReminderFragmentDialog;

public final class TopFansDialogAction implements Function0 {

    public final int action;
    public final TopFansFragment fragment;

    public TopFansDialogAction(TopFansFragment topFansFragment, int action) {
        this.action = action;
        this.fragment = topFansFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // The fragment's bookId is a string parsed here, so a non-numeric value throws
                // NumberFormatException.
                return new ArgumentViewModelFactory(Integer.parseInt(this.fragment.bookId), 4);
            default:
                TopFansFragment topFansFragment = this.fragment;
                GiftsReminderFragmentDialog dialog = DialogFactory.createActionDialog(Integer.parseInt(topFansFragment.bookId), 0, "top_funs", true);
                // Only onRewardGiven passes anything on, sending amount and type straight to the
                // fragment's invoke; onRewardSent does nothing.
                dialog.setCallback(new ReaderEndListener() {
                    @Override
                    public void onRewardSent() {
                    }

                    @Override
                    public void onRewardGiven(int amount, String type) {
                        topFansFragment.invoke(amount, type);
                    }
                });
                // The dialog is shown in the child fragment manager with no tag, so it belongs to
                // this fragment, and Unit is returned because the caller needs no value.
                dialog.show(topFansFragment.getChildFragmentManager(), null);
                return Unit.INSTANCE;
        }

    }
}
