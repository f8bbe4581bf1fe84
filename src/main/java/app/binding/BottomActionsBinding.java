/*
 * Binds a bottom bar of three actions (comment, gift and wish), where each text view is paired
 * with a CardView container, plus a comment count label. bind resolves seven children of a
 * ConstraintLayout root in a fixed order and stores every one as a field; none is only a presence
 * check. The first ID it cannot find is named in a NullPointerException, and later IDs are not
 * tried.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

public final class BottomActionsBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final AppCompatTextView commentButton;

   public final AppCompatTextView giftButton;

   public final AppCompatTextView wishButton;

   /**
    * The three CardView containers are stored alongside the text views from bottom_comment,
    * bottom_gift and bottom_wish. This gives separate handles for each container and its label.
    */
   public final CardView commentContainer;

   /**
    * Found at comment_num and kept apart from commentButton, so the count text and the button text
    * are different views.
    */
   public final AppCompatTextView commentCount;

   public final CardView giftContainer;

   public final CardView wishContainer;

   public BottomActionsBinding(
      ConstraintLayout root,
      AppCompatTextView commentButton,
      AppCompatTextView giftButton,
      AppCompatTextView wishButton,
      CardView commentContainer,
      AppCompatTextView commentCount,
      CardView giftContainer,
      CardView wishContainer
   ) {
      this.root = root;
      this.commentButton = commentButton;
      this.giftButton = giftButton;
      this.wishButton = wishButton;
      this.commentContainer = commentContainer;
      this.commentCount = commentCount;
      this.giftContainer = giftContainer;
      this.wishContainer = wishContainer;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static BottomActionsBinding bind(@NonNull View rootView) {
      // Lookups run in this order: the three action labels, comment_container, comment_num,
      // gift_container, then wish_container. If both bottom_gift and wish_container are missing,
      // only bottom_gift is reported.
      int id;
      View find = ViewBindings.findChildViewById(rootView, R.id.bottom_comment);
      if (find == null) {
         id = R.id.bottom_comment;
      } else {
         AppCompatTextView commentButton = (AppCompatTextView)find;
         find = ViewBindings.findChildViewById(rootView, R.id.bottom_gift);
         if (find == null) {
            id = R.id.bottom_gift;
         } else {
            AppCompatTextView giftButton = (AppCompatTextView)find;
            find = ViewBindings.findChildViewById(rootView, R.id.bottom_wish);
            if (find == null) {
               id = R.id.bottom_wish;
            } else {
               AppCompatTextView wishButton = (AppCompatTextView)find;
               find = ViewBindings.findChildViewById(rootView, R.id.comment_container);
               if (find == null) {
                  id = R.id.comment_container;
               } else {
                  CardView commentContainer = (CardView)find;
                  find = ViewBindings.findChildViewById(rootView, R.id.comment_num);
                  if (find == null) {
                     id = R.id.comment_num;
                  } else {
                     AppCompatTextView commentCount = (AppCompatTextView)find;
                     find = ViewBindings.findChildViewById(rootView, R.id.gift_container);
                     if (find == null) {
                        id = R.id.gift_container;
                     } else {
                        CardView giftContainer = (CardView)find;
                        find = ViewBindings.findChildViewById(rootView, R.id.wish_container);
                        if (find == null) {
                           id = R.id.wish_container;
                        } else {
                           // The last lookup's result is cast directly inside the constructor call
                           // instead of being held in a local. A view at wish_container that is
                           // not a CardView throws ClassCastException at this point.
                           return new BottomActionsBinding(
                              (ConstraintLayout)rootView,
                              commentButton,
                              giftButton,
                              wishButton,
                              commentContainer,
                              commentCount,
                              giftContainer,
                              (CardView)find
                           );
                        }
                     }
                  }
               }
            }
         }
      }

      // Every failing branch above only sets id, so all seven failures share this single throw
      // site.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
