package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.bookdetail.ScoreView;

/**
 * Holds the views of the comment editor, including the score control used alongside the text
 * input.
 */
public final class CommentEditBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final AppCompatImageView closeButton;

   public final TextView countText;

   public final EditText input;

   public final AppCompatTextView submitButton;

   public final View divider;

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
      View find = ViewFinder.find(R.id.comment_edit_close, rootView);
      if (find == null) {
         id = R.id.comment_edit_close;
      } else {
         AppCompatImageView closeButton = (AppCompatImageView)find;
         find = ViewFinder.find(R.id.comment_edit_count, rootView);
         if (find == null) {
            id = R.id.comment_edit_count;
         } else {
            TextView countText = (TextView)find;
            find = ViewFinder.find(R.id.comment_edit_input, rootView);
            if (find == null) {
               id = R.id.comment_edit_input;
            } else {
               EditText input = (EditText)find;
               // The found view is cast to AppCompatTextView, so a layout that swaps in a
               // different view type fails here with ClassCastException instead of the
               // missing-view message.
               View submitButton = ViewFinder.find(R.id.comment_edit_submit, rootView);
               if (submitButton == null) {
                  id = R.id.comment_edit_submit;
               } else {
                  AppCompatTextView submitText = (AppCompatTextView)submitButton;
                  // The divider stays a plain View because only its presence and position matter,
                  // not its type.
                  View divider = ViewFinder.find(R.id.divider, rootView);
                  if (divider == null) {
                     id = R.id.divider;
                  } else {
                     View scoreView = ViewFinder.find(R.id.score_view, rootView);
                     if (scoreView == null) {
                        id = R.id.score_view;
                     } else {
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

      // The ID set by the last failed check decides the message, so checking the views in a
      // different order changes which name is reported.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
