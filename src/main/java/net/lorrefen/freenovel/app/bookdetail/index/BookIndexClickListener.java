/*
 * Handles clicks on the book index screen with one listener type whose action number picks the
 * behaviour, and each click is reported to the Sensors Data auto-track helper after the action
 * runs.
 */
package net.lorrefen.freenovel.app.bookdetail.index;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class BookIndexClickListener implements View.OnClickListener {

    public final int action;
    public final BookIndexFragment fragment;

    public BookIndexClickListener(BookIndexFragment bookIndexFragment, int action) {
        this.action = action;
        this.fragment = bookIndexFragment;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        BookIndexFragment fragment = this.fragment;
        // Action 0 rebuilds the retry subscription on the fragment's view model. Any other value,
        // say 1, finishes the hosting activity after its transition.
        switch (i2) {
            case 0:
                int i10 = BookIndexFragment.DEFAULT_INT;
                fragment.getViewModel().subscribeRetry();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                int i11 = BookIndexFragment.DEFAULT_INT;
                ActivityCompat.finishAfterTransition(fragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }

    }
}
