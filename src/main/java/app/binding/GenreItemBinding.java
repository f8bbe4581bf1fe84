/*
 * Gives typed access to the views of the item_genre layout: inflate builds the view tree and
 * passes it to bind, which finds each of the three required children by id and hands them, with
 * the root, to the constructor. All fields are final and are set once, so one holder always
 * belongs to one inflated tree. bind stops at the first child it cannot find and throws a
 * NullPointerException that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class GenreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bgGenreItem;

  @NonNull
  public final AppCompatImageView genreImg;

  @NonNull
  public final TextView genreTitle;

  public GenreItemBinding(@NonNull ConstraintLayout root, @NonNull View bgGenreItem,
      @NonNull AppCompatImageView genreImg, @NonNull TextView genreTitle) {
    this.root = root;
    this.bgGenreItem = bgGenreItem;
    this.genreImg = genreImg;
    this.genreTitle = genreTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static GenreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached, so parent's layout params still
    // apply; if attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.item_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_genre_item;
      View bgGenreItem = ViewBindings.findChildViewById(rootView, id);
      if (bgGenreItem == null) {
        break missingId;
      }

      id = R.id.genre_img;
      AppCompatImageView genreImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (genreImg == null) {
        break missingId;
      }

      id = R.id.genre_title;
      TextView genreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreTitle == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a ConstraintLayout; a top view of any other
      // class throws ClassCastException here instead of the missing-view error.
      return new GenreItemBinding((ConstraintLayout) rootView, bgGenreItem, genreImg, genreTitle);
    }
    // id still holds the value set just before the lookup that failed; for example, if only
    // genre_img is absent, the message names genre_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
