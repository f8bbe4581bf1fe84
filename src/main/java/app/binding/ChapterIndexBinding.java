/*
 * Binds a CoordinatorLayout-rooted screen with a ListView inside a swipe-refresh layout, a status
 * layout, two pointer text views, two plain text views and a toolbar. bind searches the root for
 * nine ids in a fixed order and stops at the first miss by throwing. Only when every lookup
 * succeeds does it cast the root and build the binding. Eight children are stored, and the app bar
 * is only checked for presence. The binding holds no mutable state: every field is final and set
 * once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ChapterIndexBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView catalogPointerBottom;

    @NonNull
    public final AppCompatTextView catalogPointerTop;

    @NonNull
    public final TextView chaptersTotalDes;

    @NonNull
    public final TextView contentTitle;

    @NonNull
    public final ListView indexList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout indexListRefresh;

    @NonNull
    public final StatusLayout indexListState;

    /**
     * The same view that was passed to bind, cast to CoordinatorLayout; getRoot hands it back
     * unchanged on every call.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order. The first AppCompatTextView becomes
     * catalogPointerBottom and the second becomes catalogPointerTop. Both have the same type, so
     * swapping the two arguments compiles and silently swaps the pointers.
     */
    public ChapterIndexBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ListView listView, @NonNull ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout, @NonNull StatusLayout statusLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.chaptersTotalDes = textView;
        this.contentTitle = textView2;
        this.indexList = listView;
        this.indexListRefresh = scrollChildSwipeRefreshLayout;
        this.indexListState = statusLayout;
        this.catalogPointerBottom = appCompatTextView;
        this.catalogPointerTop = appCompatTextView2;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ChapterIndexBinding bind(@NonNull View view) {
        // Each step first records its id in i and then searches for it, so i always names the view
        // whose lookup failed when the chain falls through to the throw.
        int i = R.id.chapters_total_des;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.chapters_total_des);
        if (textView != null) {
            i = R.id.content_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.content_title);
            if (textView2 != null) {
                // The layout id is index_list_list, while the field that receives this ListView is
                // indexList.
                i = R.id.index_list_list;
                ListView listView = (ListView) ViewBindings.findChildViewById(view, R.id.index_list_list);
                if (listView != null) {
                    i = R.id.index_list_refresh;
                    ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.index_list_refresh);
                    if (scrollChildSwipeRefreshLayout != null) {
                        i = R.id.index_list_state;
                        StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.index_list_state);
                        if (statusLayout != null) {
                            i = R.id.reader_catalog_position_pointer_bottom;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reader_catalog_position_pointer_bottom);
                            if (appCompatTextView != null) {
                                i = R.id.reader_catalog_position_pointer_top;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reader_catalog_position_pointer_top);
                                if (appCompatTextView2 != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        // This id comes from the R class of the com.yalantis.ucrop
                                        // package rather than the app's own R. It must still
                                        // resolve to an AppBarLayout among the root's descendants
                                        // for bind to succeed.
                                        i = com.yalantis.ucrop.R.id.topPanel;
                                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, com.yalantis.ucrop.R.id.topPanel);
                                        // The app bar only gates success; it is not passed to the
                                        // constructor, so the binding has no field for it.
                                        if (appBarLayout != null) {
                                            // The root is cast only here, after all nine lookups.
                                            // A root that is not a CoordinatorLayout therefore
                                            // raises ClassCastException rather than the
                                            // missing-view exception.
                                            return new ChapterIndexBinding((CoordinatorLayout) view, textView, textView2, listView, scrollChildSwipeRefreshLayout, statusLayout, appCompatTextView, appCompatTextView2, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through reader_catalog_position_pointer_bottom is found but
        // reader_catalog_position_pointer_top is not, i holds the top pointer's id, and that
        // resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
