/*
 * Binds a comment editor: a close control, a count label, the text input, a submit label, a
 * divider and a ScoreView, all under a ConstraintLayout root. bind looks up the six children in
 * order and stores each one. When a child is absent, it throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.bookdetail.ScoreView;

public final class CommentEditBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final AppCompatImageView closeButton;

   public final TextView countText;

   public final EditText input;

   public final AppCompatTextView submitButton;

   /**
    * Kept as a plain View, so any widget type is accepted at R.id.divider.
    */
   public final View divider;

   /**
    * The type comes from the app's bookdetail package. A view of another class at score_view fails
    * with ClassCastException when bind casts it.
    */
   public final ScoreView scoreView;

   public CommentEditBinding(
      ConstraintLayout root,
      AppCompatImageView closeButton,
      TextView countText,
      EditText input,
      AppCompatTextView submitButton,
      View divider,
      ScoreView scoreView
   ) {
      this.root = root;
      this.closeButton = closeButton;
      this.countText = countText;
      this.input = input;
      this.submitButton = submitButton;
      this.divider = divider;
      this.scoreView = scoreView;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static CommentEditBinding bind(@NonNull View rootView) {
      int id;
      // Order of checks: close, count, input, submit, divider, then score view. For example, if
      // both comment_edit_input and score_view are missing, the message names comment_edit_input.
      View find = ViewBindings.findChildViewById(rootView, R.id.comment_edit_close);
      if (find == null) {
         id = R.id.comment_edit_close;
      } else {
         AppCompatImageView closeButton = (AppCompatImageView)find;
         find = ViewBindings.findChildViewById(rootView, R.id.comment_edit_count);
         if (find == null) {
            id = R.id.comment_edit_count;
         } else {
            TextView countText = (TextView)find;
            find = ViewBindings.findChildViewById(rootView, R.id.comment_edit_input);
            if (find == null) {
               id = R.id.comment_edit_input;
            } else {
               EditText input = (EditText)find;
               // submitButton keeps the raw View and submitText its cast. Only submitText reaches
               // the constructor.
               View submitButton = ViewBindings.findChildViewById(rootView, R.id.comment_edit_submit);
               if (submitButton == null) {
                  id = R.id.comment_edit_submit;
               } else {
                  AppCompatTextView submitText = (AppCompatTextView)submitButton;
                  View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                  if (divider == null) {
                     id = R.id.divider;
                  } else {
                     View scoreView = ViewBindings.findChildViewById(rootView, R.id.score_view);
                     if (scoreView == null) {
                        id = R.id.score_view;
                     } else {
                        // The root and score-view casts happen only here, after all six lookups
                        // have succeeded.
                        return new CommentEditBinding(
                           (ConstraintLayout)rootView,
                           closeButton,
                           countText,
                           input,
                           submitText,
                           divider,
                           (ScoreView)scoreView
                        );
                     }
                  }
               }
            }
         }
      }

      // id is set only in the failing branch above, so it always names the single lookup that
      // returned null.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
