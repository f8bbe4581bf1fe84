/*
 * Binds a filter panel: a LinearLayout root with a group container, two FlowLayouts for status and
 * tag choices, a submit button and a reset button. bind verifies seven children in order,
 * including two title views it does not keep, and hands five to the constructor. Any missing child
 * ends bind with an exception naming it; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import elritix.io.component.widget.FlowLayout;
import androidx.viewbinding.ViewBinding;

public final class FilterBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayoutCompat filterGroup;
    /**
     * Status choices are laid out in a FlowLayout, so their children wrap onto new lines when a
     * row fills.
     */
    public final FlowLayout filterStatus;
    public final AppCompatTextView filterSubmit;
    public final FlowLayout filterTag;
    /** The reset button (id search_filter): back to the saved or default choices. */
    public final AppCompatTextView resetText;

    public FilterBinding(LinearLayout rootView, LinearLayoutCompat filterGroup, FlowLayout filterStatus, AppCompatTextView filterSubmit, FlowLayout filterTag, AppCompatTextView resetText) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.filterStatus = filterStatus;
        this.filterSubmit = filterSubmit;
        this.filterTag = filterTag;
        this.resetText = resetText;
    }

    @NonNull
    public static FilterBinding bind(@NonNull View view) {
        // i follows each lookup so the error message identifies the failing id.
        int i = R.id.filter_group;
        LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.filter_group);
        if (filterGroup != null) {
            i = R.id.filter_status;
            FlowLayout filterStatus = (FlowLayout) ViewBindings.findChildViewById(view, R.id.filter_status);
            if (filterStatus != null) {
                i = R.id.filter_status_title;
                // The status title must be present, though only as a check; no field keeps it.
                TextView filterStatusTitle = (TextView) ViewBindings.findChildViewById(view, R.id.filter_status_title);
                if (filterStatusTitle != null) {
                    i = R.id.filter_submit;
                    AppCompatTextView filterSubmit = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.filter_submit);
                    if (filterSubmit != null) {
                        i = R.id.filter_tag;
                        FlowLayout filterTag = (FlowLayout) ViewBindings.findChildViewById(view, R.id.filter_tag);
                        if (filterTag != null) {
                            i = R.id.filter_tag_title;
                            // Like the status title, the tag title is required but not stored.
                            TextView filterTagTitle = (TextView) ViewBindings.findChildViewById(view, R.id.filter_tag_title);
                            if (filterTagTitle != null) {
                                i = R.id.search_filter;
                                // The view found under search_filter becomes the resetText field,
                                // so code using resetText is working with this id.
                                AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.search_filter);
                                if (searchFilter != null) {
                                    // Root cast to LinearLayout happens after all seven checks
                                    // pass.
                                    return new FilterBinding((LinearLayout) view, filterGroup, filterStatus, filterSubmit, filterTag, searchFilter);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the id in i via its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
