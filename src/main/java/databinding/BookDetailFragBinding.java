/*
 * Binds the book detail page's already inflated view tree to typed fields in one pass: bind hands
 * the root to the private constructor, which looks up each listed child by id through find and
 * casts it to its widget class, while the root itself becomes drawerLayout and is what getRoot
 * returns. find turns a missing id into a NullPointerException that names the resource, so a
 * layout lacking any listed view fails at bind, at the first such id in constructor order, rather
 * than later when the field is used. There is no inflate method here, so callers pass a root they
 * inflated themselves.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/** The book detail page (layout book_detail_frag); its root is the catalog drawer layout. */
public final class BookDetailFragBinding implements ViewBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView bookTitle;
    @NonNull
    public final group.deny.free.widgets.StatusLayout statusLayout;
    @NonNull
    public final android.view.View bottomBar;
    /**
     * The same object as the root passed to bind, and the view getRoot returns.
     */
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.ImageView ageIcon;
    @NonNull
    public final android.widget.TextView ageText;
    @NonNull
    public final android.widget.TextView bookAuthor;
    @NonNull
    public final android.widget.ImageView bookCover;
    @NonNull
    public final elritix.io.component.widget.ExpandableTextView bookIntro;
    @NonNull
    public final android.widget.TextView bookLabel;
    @NonNull
    public final android.view.View bookLabelGroup;
    @NonNull
    public final android.widget.TextView bookScore;
    @NonNull
    public final android.widget.TextView bookStatus;
    @NonNull
    public final android.widget.TextView chapterInfo;
    @NonNull
    public final android.view.View introMore;
    @NonNull
    public final android.view.View libraryTips;
    @NonNull
    public final android.view.View ongoingTip;
    @NonNull
    public final android.widget.TextView giftFansText;
    @NonNull
    public final android.view.View rewardEntry;
    @NonNull
    public final android.view.View rewardBadge;
    @NonNull
    public final android.view.View topFansEntry;
    @NonNull
    public final android.view.View voteEntry;
    @NonNull
    public final android.widget.TextView contentTip;
    @NonNull
    public final android.view.View commentGroup;
    @NonNull
    public final android.widget.TextView commentTitle;
    @NonNull
    public final android.view.View commentMore;
    @NonNull
    public final android.view.View commentEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView commentList;
    /**
     * Typed as the ViewBinding interface rather than as a widget: it holds only the comment_input
     * view, and its getRoot returns that view.
     */
    @NonNull
    public final ViewBinding commentInput;
    @NonNull
    public final android.view.View writeCommentButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recommendList;
    @NonNull
    public final android.view.View catalogEntry;
    @NonNull
    public final android.view.View latestChapter;
    @NonNull
    public final android.widget.ImageView libraryButton;
    @NonNull
    public final android.view.View readButton;
    @NonNull
    public final android.widget.TextView catalogTip;
    @NonNull
    public final group.deny.free.widgets.StatusLayout catalogStatusLayout;
    /**
     * A plain ListView, unlike the RecyclerViews for comments and recommendations, so it takes an
     * android.widget adapter.
     */
    @NonNull
    public final android.widget.ListView catalogList;

    /**
     * Runs the lookups in field order; each cast checks the widget class, so an id whose view has
     * another type throws ClassCastException here, just as a missing id throws from find.
     */
    private BookDetailFragBinding(View rootView) {
        this.appBar = (com.google.android.material.appbar.AppBarLayout) find(rootView, R.id.app_bar);
        this.collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) find(rootView, R.id.collapsing_toolbar);
        this.toolbar = (androidx.appcompat.widget.Toolbar) find(rootView, R.id.toolbar);
        this.bookTitle = (android.widget.TextView) find(rootView, R.id.book_title);
        this.statusLayout = (group.deny.free.widgets.StatusLayout) find(rootView, R.id.status_layout);
        this.bottomBar = (android.view.View) find(rootView, R.id.bottom_bar);
        // Not looked up: the root itself is cast, so a root that is not a DrawerLayout throws
        // ClassCastException before any of the later lookups run.
        this.drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;
        this.ageIcon = (android.widget.ImageView) find(rootView, R.id.age_icon);
        this.ageText = (android.widget.TextView) find(rootView, R.id.age_text);
        this.bookAuthor = (android.widget.TextView) find(rootView, R.id.book_author);
        this.bookCover = (android.widget.ImageView) find(rootView, R.id.book_cover);
        this.bookIntro = (elritix.io.component.widget.ExpandableTextView) find(rootView, R.id.book_intro);
        this.bookLabel = (android.widget.TextView) find(rootView, R.id.book_label);
        this.bookLabelGroup = (android.view.View) find(rootView, R.id.book_label_group);
        this.bookScore = (android.widget.TextView) find(rootView, R.id.book_score);
        this.bookStatus = (android.widget.TextView) find(rootView, R.id.book_status);
        this.chapterInfo = (android.widget.TextView) find(rootView, R.id.chapter_info);
        this.introMore = (android.view.View) find(rootView, R.id.intro_more);
        this.libraryTips = (android.view.View) find(rootView, R.id.library_tips);
        this.ongoingTip = (android.view.View) find(rootView, R.id.ongoing_tip);
        this.giftFansText = (android.widget.TextView) find(rootView, R.id.gift_fans_text);
        this.rewardEntry = (android.view.View) find(rootView, R.id.reward_entry);
        this.rewardBadge = (android.view.View) find(rootView, R.id.reward_badge);
        this.topFansEntry = (android.view.View) find(rootView, R.id.top_fans_entry);
        this.voteEntry = (android.view.View) find(rootView, R.id.vote_entry);
        this.contentTip = (android.widget.TextView) find(rootView, R.id.content_tip);
        this.commentGroup = (android.view.View) find(rootView, R.id.comment_group);
        this.commentTitle = (android.widget.TextView) find(rootView, R.id.comment_title);
        this.commentMore = (android.view.View) find(rootView, R.id.comment_more);
        this.commentEmpty = (android.view.View) find(rootView, R.id.comment_empty);
        this.commentList = (androidx.recyclerview.widget.RecyclerView) find(rootView, R.id.comment_list);
        // The comment_input view goes into a local first so the lambda below can capture it; that
        // lambda is a ViewBinding whose getRoot returns the captured view.
        View commentInputView = find(rootView, R.id.comment_input);
        this.commentInput = () -> commentInputView;
        this.writeCommentButton = (android.view.View) find(rootView, R.id.write_comment_button);
        this.recommendList = (androidx.recyclerview.widget.RecyclerView) find(rootView, R.id.recommend_list);
        this.catalogEntry = (android.view.View) find(rootView, R.id.catalog_entry);
        this.latestChapter = (android.view.View) find(rootView, R.id.latest_chapter);
        this.libraryButton = (android.widget.ImageView) find(rootView, R.id.library_button);
        this.readButton = (android.view.View) find(rootView, R.id.read_button);
        this.catalogTip = (android.widget.TextView) find(rootView, R.id.catalog_tip);
        this.catalogStatusLayout = (group.deny.free.widgets.StatusLayout) find(rootView, R.id.catalog_status_layout);
        this.catalogList = (android.widget.ListView) find(rootView, R.id.catalog_list);
    }

    /**
     * Returns the DrawerLayout root, the same view that was passed to bind.
     */
    @Override
    @NonNull
    public androidx.drawerlayout.widget.DrawerLayout getRoot() {
        return drawerLayout;
    }

    /**
     * Builds a new binding on each call, repeating every lookup, so binding the same root twice
     * gives two objects over the same views.
     */
    @NonNull
    public static BookDetailFragBinding bind(@NonNull View rootView) {
        return new BookDetailFragBinding(rootView);
    }

    /**
     * ViewBindings.findChildViewById searches the root's children without matching the root
     * itself, and returns null when nothing has the id; getResourceName turns the id into its
     * resource name, so the message tells which layout entry is absent.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
