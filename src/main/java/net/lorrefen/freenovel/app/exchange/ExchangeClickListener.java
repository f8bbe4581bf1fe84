/*
 * Handles two clicks on the exchange screen, chosen by index: 0 reloads the view model's data, and
 * any other value sends the host activity back. Either way, the click is passed to the tracking
 * helper afterwards.
 */
package net.lorrefen.freenovel.app.exchange;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ExchangeClickListener implements View.OnClickListener {
    public final int index;
    public final ExchangeFragment fragment;

    public ExchangeClickListener(ExchangeFragment exchangeFragment, int index) {
        this.index = index;
        this.fragment = exchangeFragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ExchangeFragment exchangeFragment = this.fragment;
        if (index == 0) {
            int defaultIndex = ExchangeFragment.INITIAL_INDEX;
            exchangeFragment.getViewModel().reload();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int defaultIndex2 = ExchangeFragment.INITIAL_INDEX;
        ComponentActivity activity = exchangeFragment.getActivity();
        // getActivity may return null while the fragment is detached; then nothing happens besides
        // tracking the click.
        if (activity != null) {
            activity.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
