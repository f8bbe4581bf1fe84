/*
 * Binds a history list screen under a CoordinatorLayout: a delete text, a RecyclerView, a
 * StatusLayout, select-all and cancel texts, a select group and a toolbar. bind casts the root
 * first, then checks each child in order and also requires an AppBarLayout that it does not keep.
 * The first missing id stops the chain with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class HistoryFragmentBinding implements ViewBinding {

    public final CoordinatorLayout root;

    public final AppCompatTextView historyDelete;

    public final RecyclerView historyList;

    public final StatusLayout historyListState;

    public final AppCompatTextView selectAll;

    public final AppCompatTextView selectCancel;

    /**
     * selectGroup is kept as its own reference; bind finds selectAll and selectCancel directly
     * below the root view, not through selectGroup.
     */
    public final ConstraintLayout selectGroup;

    public final Toolbar toolbar;

    public HistoryFragmentBinding(CoordinatorLayout root, AppCompatTextView historyDelete, RecyclerView historyList, StatusLayout historyListState, AppCompatTextView selectAll, AppCompatTextView selectCancel, ConstraintLayout selectGroup, Toolbar toolbar) {
        this.root = root;
        this.historyDelete = historyDelete;
        this.historyList = historyList;
        this.historyListState = historyListState;
        this.selectAll = selectAll;
        this.selectCancel = selectCancel;
        this.selectGroup = selectGroup;
        this.toolbar = toolbar;
    }

    @NonNull
    public static HistoryFragmentBinding bind(@NonNull View view) {
        // Unlike the other lookups, the root is cast before anything else, so a root that is not a
        // CoordinatorLayout fails at once with ClassCastException, even if children are also
        // missing.
        CoordinatorLayout root = (CoordinatorLayout) view;
        int i = R.id.history_delete;
        AppCompatTextView historyDelete = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.history_delete);
        if (historyDelete != null) {
            i = R.id.history_list;
            RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.history_list);
            if (historyList != null) {
                i = R.id.history_list_state;
                StatusLayout historyListState = (StatusLayout) ViewBindings.findChildViewById(view, R.id.history_list_state);
                if (historyListState != null) {
                    i = R.id.select_all;
                    AppCompatTextView selectAll = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.select_all);
                    if (selectAll != null) {
                        i = R.id.select_cancel;
                        AppCompatTextView selectCancel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.select_cancel);
                        if (selectCancel != null) {
                            i = R.id.select_group;
                            ConstraintLayout selectGroup = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.select_group);
                            if (selectGroup != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    // The AppBarLayout id is referenced through the
                                    // com.yalantis.ucrop R class and checked for presence only;
                                    // without it bind fails even though no field uses it.
                                    i = com.yalantis.ucrop.R.id.topPanel;
                                    if (((AppBarLayout) ViewBindings.findChildViewById(view, com.yalantis.ucrop.R.id.topPanel)) != null) {
                                        // When this line is reached, all seven stored views and
                                        // the app bar have been found, so every field of the new
                                        // holder is non-null.
                                        return new HistoryFragmentBinding(root, historyDelete, historyList, historyListState, selectAll, selectCancel, selectGroup, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the failed lookup; with the list present but history_list_state missing, for
        // example, the message reports that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
