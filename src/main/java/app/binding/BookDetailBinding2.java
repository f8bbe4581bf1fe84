/*
 * Binds a book detail screen whose root is a ConstraintLayout. bind walks its child ids in a fixed
 * order and, on success, packs the found views and the root into one holder covering the cover,
 * title, stats, description, serial status, comment section and a horizontal scroller. Fields are
 * final and set only through the constructor, so a caller keeps the holder rather than calling
 * findViewById again. Any missing child stops binding with a NullPointerException naming that
 * child's resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.HorizontalNestedScrollView;

import elritix.io.component.widget.CustomExpandableTextView;

import androidx.viewbinding.ViewBindings;

public final class BookDetailBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomExpandableTextView description;

  public final TextView commentTitle;

  public final TextView coverWords;

  public final TextView homePageAuthor;

  public final AppCompatImageView bookCover;

  public final View bookCoverMark;

  public final TextView bookTitle;

  public final TextView chapterNum;

  public final TextView readNum;

  public final TextView reviews;

  public final TextView score;

  public final TextView viewed;

  public final ConstraintLayout commentRoot;

  public final LinearLayout container;

  public final HorizontalNestedScrollView nestedScrollView;

  public final LinearLayout readerBookFl;

  public final TextView serialStatus;

  public final TextView viewAllComments;

  /**
   * Stores references only and does no lookup or null check, so a caller building one directly
   * must pass views from the same layout.
   */
  public BookDetailBinding2(ConstraintLayout rootView, CustomExpandableTextView description,
      TextView commentTitle, TextView coverWords, TextView homePageAuthor,
      AppCompatImageView bookCover, View bookCoverMark, TextView bookTitle, TextView chapterNum,
      TextView readNum, TextView reviews, TextView score, TextView viewed,
      ConstraintLayout commentRoot, LinearLayout container,
      HorizontalNestedScrollView nestedScrollView, LinearLayout readerBookFl,
      TextView serialStatus, TextView viewAllComments) {
    this.rootView = rootView;
    this.description = description;
    this.commentTitle = commentTitle;
    this.coverWords = coverWords;
    this.homePageAuthor = homePageAuthor;
    this.bookCover = bookCover;
    this.bookCoverMark = bookCoverMark;
    this.bookTitle = bookTitle;
    this.chapterNum = chapterNum;
    this.readNum = readNum;
    this.reviews = reviews;
    this.score = score;
    this.viewed = viewed;
    this.commentRoot = commentRoot;
    this.container = container;
    this.nestedScrollView = nestedScrollView;
    this.readerBookFl = readerBookFl;
    this.serialStatus = serialStatus;
    this.viewAllComments = viewAllComments;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Every lookup follows the same pattern: assign id, search, then break out of the labeled block
   * on null. Assigning id before each search is what lets the code after the block report which
   * view was missing. A layout lacking both the title and the score reports only the title, since
   * the title is checked first.
   */
  @NonNull
  public static BookDetailBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_desc;
      CustomExpandableTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      // This id is read from a library's generated R class instead of the app's. The lookup uses
      // only the integer, so it matches whichever view under the root carries that value.
      id = com.yalantis.ucrop.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cover_words;
      TextView coverWords = ViewBindings.findChildViewById(rootView, id);
      if (coverWords == null) {
        break missingId;
      }

      // The cast sits partway through. A non-ConstraintLayout root throws ClassCastException only
      // after the first four lookups succeed; otherwise the earlier missing view is reported
      // instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.home_page_author;
      TextView homePageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (homePageAuthor == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover;
      AppCompatImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover_mark;
      // Typed as plain View, so this lookup only checks presence; any widget class at this id is
      // accepted.
      View bookCoverMark = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverMark == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover_view;
      CardView homePageBookCoverView = ViewBindings.findChildViewById(rootView, id);
      if (homePageBookCoverView == null) {
        break missingId;
      }

      id = R.id.home_page_book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.home_page_chapter_num;
      TextView chapterNum = ViewBindings.findChildViewById(rootView, id);
      if (chapterNum == null) {
        break missingId;
      }

      id = R.id.home_page_read_num;
      TextView readNum = ViewBindings.findChildViewById(rootView, id);
      if (readNum == null) {
        break missingId;
      }

      id = R.id.home_page_reviews;
      TextView reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.home_page_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.home_page_viewed;
      TextView viewed = ViewBindings.findChildViewById(rootView, id);
      if (viewed == null) {
        break missingId;
      }

      id = R.id.layout_comment_root;
      ConstraintLayout commentRoot = ViewBindings.findChildViewById(rootView, id);
      if (commentRoot == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      // findChildViewById is generic, so the assignment target decides the cast. A view of another
      // class at this id fails with ClassCastException rather than the missing-view error.
      HorizontalNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.reader_book_fl;
      LinearLayout readerBookFl = ViewBindings.findChildViewById(rootView, id);
      if (readerBookFl == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView serialStatus = ViewBindings.findChildViewById(rootView, id);
      if (serialStatus == null) {
        break missingId;
      }

      id = R.id.view_all_comments;
      TextView viewAllComments = ViewBindings.findChildViewById(rootView, id);
      if (viewAllComments == null) {
        break missingId;
      }

      // Argument order must mirror the constructor's parameter order. Many are TextViews, so
      // swapping two would compile and bind the wrong text.
      return new BookDetailBinding2(root, description, commentTitle,
          coverWords, homePageAuthor, bookCover, bookCoverMark, bookTitle, chapterNum, readNum,
          reviews, score, viewed, commentRoot, container, nestedScrollView, readerBookFl,
          serialStatus, viewAllComments);
    }
    // Reached only via break, so id is the one whose lookup returned null. getResourceName throws
    // its own NotFoundException if id is not a known resource.
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
