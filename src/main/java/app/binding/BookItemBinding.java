/*
 * Holds typed references to the child views of a book list item whose root is a ConstraintLayout,
 * so callers can fill in the title, cover, category, status and action buttons without repeated
 * lookups. The static bind method searches a view that is already inflated, checks each required
 * child in a fixed order and, only when every one is found, passes them to the constructor. A
 * single missing child ends bind with an exception, so a caller never gets a partly filled holder.
 * getRoot returns the same root view, which lets the holder serve as a ViewBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import elritix.io.component.widget.IconTextView;
import androidx.viewbinding.ViewBinding;

public final class BookItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView actionBookCatelog;
    public final TextView actionBookDelete;
    public final TextView actionBookDetail;
    /**
     * The dislike action is the only action typed as IconTextView, so code that sets it must use
     * that widget's API rather than plain TextView.
     */
    public final IconTextView actionBookDislike;
    public final TextView bookCategory;
    public final AppCompatImageView bookCover;
    public final TextView bookLatestReading;
    public final TextView bookSerialStatus;
    public final TextView bookTitle;
    /**
     * Typed as a plain View, so no cast is applied when it is looked up and any view with this id
     * is accepted.
     */
    public final View divider;
    public final TextView readNow;

    /**
     * Stores the references as given with no null checks; bind is the path that guarantees every
     * field is non-null.
     */
    public BookItemBinding(ConstraintLayout rootView, TextView actionBookCatelog, TextView actionBookDelete, TextView actionBookDetail, IconTextView actionBookDislike, TextView bookCategory, AppCompatImageView bookCover, TextView bookLatestReading, TextView bookSerialStatus, TextView bookTitle, View divider, TextView readNow) {
        this.rootView = rootView;
        this.actionBookCatelog = actionBookCatelog;
        this.actionBookDelete = actionBookDelete;
        this.actionBookDetail = actionBookDetail;
        this.actionBookDislike = actionBookDislike;
        this.bookCategory = bookCategory;
        this.bookCover = bookCover;
        this.bookLatestReading = bookLatestReading;
        this.bookSerialStatus = bookSerialStatus;
        this.bookTitle = bookTitle;
        this.divider = divider;
        this.readNow = readNow;
    }

    @NonNull
    public static BookItemBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the exception at the end names
        // exactly the child that was missing; each branch reassigns it before its own lookup.
        int i = R.id.action_book_catelog;
        // The cast assumes the layout declares this id with a matching widget type; a different
        // type throws ClassCastException here instead of the missing-view exception.
        TextView actionBookCatelog = (TextView) ViewBindings.findChildViewById(view, R.id.action_book_catelog);
        if (actionBookCatelog != null) {
            i = R.id.action_book_delete;
            TextView actionBookDelete = (TextView) ViewBindings.findChildViewById(view, R.id.action_book_delete);
            if (actionBookDelete != null) {
                i = R.id.action_book_detail;
                TextView actionBookDetail = (TextView) ViewBindings.findChildViewById(view, R.id.action_book_detail);
                if (actionBookDetail != null) {
                    i = R.id.action_book_dislike;
                    IconTextView actionBookDislike = (IconTextView) ViewBindings.findChildViewById(view, R.id.action_book_dislike);
                    if (actionBookDislike != null) {
                        i = R.id.book_category;
                        TextView bookCategory = (TextView) ViewBindings.findChildViewById(view, R.id.book_category);
                        if (bookCategory != null) {
                            i = R.id.book_cover;
                            AppCompatImageView bookCover = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.book_cover);
                            if (bookCover != null) {
                                i = R.id.book_cover_card;
                                // The cover card must be present for bind to succeed, yet it is
                                // not kept in any field, so callers reach the card only through
                                // the cover's parent.
                                CardView bookCoverCard = (CardView) ViewBindings.findChildViewById(view, R.id.book_cover_card);
                                if (bookCoverCard != null) {
                                    i = R.id.book_latest_reading;
                                    TextView bookLatestReading = (TextView) ViewBindings.findChildViewById(view, R.id.book_latest_reading);
                                    if (bookLatestReading != null) {
                                        i = R.id.book_serial_status;
                                        TextView bookSerialStatus = (TextView) ViewBindings.findChildViewById(view, R.id.book_serial_status);
                                        if (bookSerialStatus != null) {
                                            i = R.id.book_title;
                                            TextView bookTitle = (TextView) ViewBindings.findChildViewById(view, R.id.book_title);
                                            if (bookTitle != null) {
                                                i = R.id.divider;
                                                View divider = ViewBindings.findChildViewById(view, R.id.divider);
                                                if (divider != null) {
                                                    i = R.id.read_now;
                                                    TextView readNow = (TextView) ViewBindings.findChildViewById(view, R.id.read_now);
                                                    if (readNow != null) {
                                                        // The root itself is cast to ConstraintLayout;
                                                        // binding a view with a different root type fails
                                                        // here even when all children were found.
                                                        return new BookItemBinding((ConstraintLayout) view, actionBookCatelog, actionBookDelete, actionBookDetail, actionBookDislike, bookCategory, bookCover, bookLatestReading, bookSerialStatus, bookTitle, divider, readNow);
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
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into the full
        // package:type/name form, so a layout without read_now yields a message ending with that
        // id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Returns the root passed to the constructor, not a fresh lookup.
        return this.rootView;
    }
}
