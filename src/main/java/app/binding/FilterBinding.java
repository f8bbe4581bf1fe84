package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import net.lorrefen.freenovel.R;

import app.util.ViewFinder;
import elritix.io.component.widget.FlowLayout;
import x5.ViewBinding;

/**
 * Binds the filter panel; three required children are checked but not exposed as fields.
 */
public final class FilterBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayoutCompat filterGroup;
    public final FlowLayout filterStatus;
    public final AppCompatTextView filterSubmit;
    public final FlowLayout filterTag;

    public FilterBinding(LinearLayout rootView, LinearLayoutCompat filterGroup, FlowLayout filterStatus, AppCompatTextView filterSubmit, FlowLayout filterTag) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.filterStatus = filterStatus;
        this.filterSubmit = filterSubmit;
        this.filterTag = filterTag;
    }

    @NonNull
    public static FilterBinding bind(@NonNull View view) {
        int i = R.id.filter_group;
        LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewFinder.findChildView(R.id.filter_group, view);
        if (filterGroup != null) {
            i = R.id.filter_status;
            FlowLayout filterStatus = (FlowLayout) ViewFinder.findChildView(R.id.filter_status, view);
            if (filterStatus != null) {
                // The status title is required for binding to succeed even though no field holds
                // it.
                i = R.id.filter_status_title;
                TextView filterStatusTitle = (TextView) ViewFinder.findChildView(R.id.filter_status_title, view);
                if (filterStatusTitle != null) {
                    i = R.id.filter_submit;
                    AppCompatTextView filterSubmit = (AppCompatTextView) ViewFinder.findChildView(R.id.filter_submit, view);
                    if (filterSubmit != null) {
                        i = R.id.filter_tag;
                        FlowLayout filterTag = (FlowLayout) ViewFinder.findChildView(R.id.filter_tag, view);
                        if (filterTag != null) {
                            i = R.id.filter_tag_title;
                            TextView filterTagTitle = (TextView) ViewFinder.findChildView(R.id.filter_tag_title, view);
                            if (filterTagTitle != null) {
                                // search_filter is checked last; a layout lacking it fails after
                                // every other view was found.
                                i = R.id.search_filter;
                                AppCompatTextView searchFilter = (AppCompatTextView) ViewFinder.findChildView(R.id.search_filter, view);
                                if (searchFilter != null) {
                                    return new FilterBinding((LinearLayout) view, filterGroup, filterStatus, filterSubmit, filterTag);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing ID in lookup order, e.g. filter_tag_title when only it and
        // search_filter are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
