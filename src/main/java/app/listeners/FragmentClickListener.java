/*
 * Handles clicks for a TagBookListFragment, with the int given to the constructor choosing the
 * action. Type 0 finishes the hosting activity and reports the click to the analytics helper. Any
 * other value resets the view model's page to the fragment's default page and reloads the data.
 */
package app.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final TagBookListFragment fragment;

    public FragmentClickListener(TagBookListFragment tagBookListFragment, int i) {
        this.type = i;
        this.fragment = tagBookListFragment;
    }

    public final void onClick(View view) {
        TagBookListFragment tagBookListFragment;
        switch (this.type) {
            case 0:
                tagBookListFragment = this.fragment;
                tagBookListFragment.requireActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                tagBookListFragment = this.fragment;
                TagBookViewModel viewModel = tagBookListFragment.getViewModel();
                // setPageIndex runs before loadData so that the reload uses the default page, not
                // the index that the last response left behind.
                viewModel.setPageIndex(TagBookListFragment.DEFAULT_PAGE);
                viewModel.loadData();
                break;
        }
    }
}
