/*
 * Gives typed access to a list-item layout with a ConstraintLayout root, a cover image, a name
 * text and a tag text. inflate builds R.layout.search_item_book_by_name, attaches it to the parent
 * and then binds it. bind checks three children and keeps two of them, throwing on the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class SearchItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView searchItemBookName;

  public final AppCompatTextView tvTag;

  public SearchItemBinding(ConstraintLayout rootView, TextView searchItemBookName,
      AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.searchItemBookName = searchItemBookName;
    this.tvTag = tvTag;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.search_item_book_by_name, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.search_item_book_cover;
      // The cover image must exist but is not stored on the binding.
      AppCompatImageView searchItemBookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.search_item_book_cover);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView searchItemBookName = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_item_book_name);
      if (searchItemBookName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast happens last, only after all three lookups succeed.
      return new SearchItemBinding((ConstraintLayout) rootView, searchItemBookName, tvTag);
    }
    // For example, if tv_tag is absent the first two checks pass, id is R.id.tv_tag, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
