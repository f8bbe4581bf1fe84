/*
 * Binds a layout whose root is a StatusLayout wrapping a SwipeRefreshLayout and a RecyclerView,
 * and exposes both children as typed fields. bind finds the list and then the refresh layout, and
 * throws naming the first one absent. Otherwise it returns a binding whose root doubles as the
 * status layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import group.deny.free.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class ActCenterBinding implements ViewBinding {
    @NonNull
    public final StatusLayout rootView;

    @NonNull
    public final RecyclerView actcenterList;

    @NonNull
    public final SwipeRefreshLayout actcenterRefresh;

    /**
     * Refers to the same object as rootView: the root itself is the status layout, so both fields
     * point at one view.
     */
    @NonNull
    public final StatusLayout statusLayout;

    public ActCenterBinding(@NonNull StatusLayout rootView, @NonNull RecyclerView actcenterList,
            @NonNull SwipeRefreshLayout actcenterRefresh, @NonNull StatusLayout statusLayout) {
        this.rootView = rootView;
        this.actcenterList = actcenterList;
        this.actcenterRefresh = actcenterRefresh;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActCenterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.actcenter_list;
            RecyclerView actcenterList = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (actcenterList == null) {
                break missingId;
            }

            id = R.id.actcenter_refresh;
            SwipeRefreshLayout actcenterRefresh = (SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, id);
            if (actcenterRefresh == null) {
                break missingId;
            }

            // No lookup happens here: the root is cast directly, throwing ClassCastException if it
            // is not a StatusLayout, and is then passed as both constructor arguments.
            StatusLayout statusLayout = (StatusLayout)rootView;

            return new ActCenterBinding(statusLayout, actcenterList, actcenterRefresh,
                    statusLayout);
        }
        // Reached only through a break, so id is the first of the two lookups that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
