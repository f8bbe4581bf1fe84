/*
 * Binds a comment list screen under a CoordinatorLayout: a nested rating section, a swipe-refresh
 * layout, a RecyclerView, a StatusLayout, two sort texts, a count text, a readNow text and a
 * toolbar. bind finds each child by id in turn and passes the add_comment_layout subtree to
 * BookDetailRatingBinding.bind, so those views are reached through a nested binding. It also
 * requires an AppBarLayout that it does not keep. A missing child ends the chain with a
 * NullPointerException that names its id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class CommentListBinding implements ViewBinding {

    public final CoordinatorLayout root;

    /**
     * addCommentLayout holds a nested binding object, not a view, built from the child found under
     * add_comment_layout.
     */
    public final BookDetailRatingBinding addCommentLayout;

    public final ScrollChildSwipeRefreshLayout commentListRefresh;

    public final RecyclerView commentListRv;

    public final StatusLayout commentListState;

    public final AppCompatTextView commentSortLatest;

    public final AppCompatTextView commentSortLiked;

    public final AppCompatTextView commentsSize;

    public final AppCompatTextView readNow;

    public final Toolbar toolbar;

    public CommentListBinding(CoordinatorLayout root, BookDetailRatingBinding addCommentLayout, ScrollChildSwipeRefreshLayout commentListRefresh, RecyclerView commentListRv, StatusLayout commentListState, AppCompatTextView commentSortLatest, AppCompatTextView commentSortLiked, AppCompatTextView commentsSize, AppCompatTextView readNow, Toolbar toolbar) {
        this.root = root;
        this.addCommentLayout = addCommentLayout;
        this.commentListRefresh = commentListRefresh;
        this.commentListRv = commentListRv;
        this.commentListState = commentListState;
        this.commentSortLatest = commentSortLatest;
        this.commentSortLiked = commentSortLiked;
        this.commentsSize = commentsSize;
        this.readNow = readNow;
        this.toolbar = toolbar;
    }

    @NonNull
    public static CommentListBinding bind(@NonNull View view) {
        int i = R.id.add_comment_layout;
        View addCommentView = ViewBindings.findChildViewById(view, R.id.add_comment_layout);
        if (addCommentView != null) {
            // The nested bind runs before any later lookup, so an exception from it propagates
            // from here and comment_list_refresh is never searched.
            BookDetailRatingBinding addCommentLayout = BookDetailRatingBinding.bind(addCommentView);
            i = R.id.comment_list_refresh;
            ScrollChildSwipeRefreshLayout commentListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.comment_list_refresh);
            if (commentListRefresh != null) {
                i = R.id.comment_list_rv;
                RecyclerView commentListRv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.comment_list_rv);
                if (commentListRv != null) {
                    i = R.id.comment_list_state;
                    StatusLayout commentListState = (StatusLayout) ViewBindings.findChildViewById(view, R.id.comment_list_state);
                    if (commentListState != null) {
                        i = R.id.comment_sort_latest;
                        AppCompatTextView commentSortLatest = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.comment_sort_latest);
                        if (commentSortLatest != null) {
                            i = R.id.comment_sort_liked;
                            AppCompatTextView commentSortLiked = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.comment_sort_liked);
                            if (commentSortLiked != null) {
                                i = R.id.comments_size;
                                AppCompatTextView commentsSize = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.comments_size);
                                if (commentsSize != null) {
                                    // The root is cast to CoordinatorLayout only after seven
                                    // lookups succeed, so if an earlier child is missing, the
                                    // NullPointerException comes first even when the root type is
                                    // wrong.
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                    i = R.id.read_now;
                                    AppCompatTextView readNow = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.read_now);
                                    if (readNow != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            // The AppBarLayout id is referenced through the R
                                            // class of the com.yalantis.ucrop package, not the
                                            // app's own R. The view is checked for presence only
                                            // and not stored.
                                            i = com.yalantis.ucrop.R.id.topPanel;
                                            if (((AppBarLayout) ViewBindings.findChildViewById(view, com.yalantis.ucrop.R.id.topPanel)) != null) {
                                                // The constructor takes views in a fixed order with
                                                // readNow after commentsSize, so any change to the
                                                // list must keep the field assignments in step.
                                                return new CommentListBinding(coordinatorLayout, addCommentLayout, commentListRefresh, commentListRv, commentListState, commentSortLatest, commentSortLiked, commentsSize, readNow, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id of the lookup that failed; if the toolbar is missing, for example,
        // the message names R.id.toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
