/*
 * Binds a comment-posting dialog: a close button, a title, a divider, a LinearLayoutCompat
 * section, an EpoxyRecyclerView of comments, a StatusLayout and an input label. bind checks nine
 * IDs in order against a ConstraintLayout root. btn_post and root_view must exist but are not
 * stored. The first missing ID is reported in a NullPointerException, and later IDs are not tried.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import group.deny.free.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

public final class PostCommentDialogBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final AppCompatImageButton closeButton;

   public final ConstraintLayout contentLayout;

   public final AppCompatTextView title;

   public final View divider;

   public final LinearLayoutCompat commentRoot;

   public final EpoxyRecyclerView comments;

   public final StatusLayout statusLayout;

   /**
    * Declared as a TextView, so any TextView subclass at tv_input passes the cast in bind.
    */
   public final TextView input;

   public PostCommentDialogBinding(
      ConstraintLayout root,
      AppCompatImageButton closeButton,
      ConstraintLayout contentLayout,
      AppCompatTextView title,
      View divider,
      LinearLayoutCompat commentRoot,
      EpoxyRecyclerView comments,
      StatusLayout statusLayout,
      TextView input
   ) {
      this.root = root;
      this.closeButton = closeButton;
      this.contentLayout = contentLayout;
      this.title = title;
      this.divider = divider;
      this.commentRoot = commentRoot;
      this.comments = comments;
      this.statusLayout = statusLayout;
      this.input = input;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static PostCommentDialogBinding bind(@NonNull View rootView) {
      int id;
      View find = ViewBindings.findChildViewById(rootView, R.id.btn_dialog_close);
      if (find == null) {
         id = R.id.btn_dialog_close;
      } else {
         AppCompatImageButton closeButton = (AppCompatImageButton)find;
         find = ViewBindings.findChildViewById(rootView, R.id.btn_post);
         // The post button must exist but is not stored. The AppCompatTextView cast only serves to
         // reject a view of the wrong type.
         if ((AppCompatTextView)find == null) {
            id = R.id.btn_post;
         } else {
            // root is cast before dialog_title is searched, so a root of the wrong type raises
            // ClassCastException ahead of any later missing-ID error.
            ConstraintLayout root = (ConstraintLayout)rootView;
            View title = ViewBindings.findChildViewById(rootView, R.id.dialog_title);
            if (title == null) {
               id = R.id.dialog_title;
            } else {
               AppCompatTextView titleText = (AppCompatTextView)title;
               // The local named title is reused for every later lookup. titleText and the other
               // typed locals keep the earlier results before it is overwritten.
               title = ViewBindings.findChildViewById(rootView, R.id.divider);
               if (title == null) {
                  id = R.id.divider;
               } else {
                  View divider = title;
                  title = ViewBindings.findChildViewById(rootView, R.id.post_comment_root);
                  if (title == null) {
                     id = R.id.post_comment_root;
                  } else {
                     LinearLayoutCompat commentRoot = (LinearLayoutCompat)title;
                     title = ViewBindings.findChildViewById(rootView, R.id.root_view);
                     // root_view is a presence-only check on a LinearLayout child of the dialog;
                     // it is not the rootView parameter.
                     if ((LinearLayout)title == null) {
                        id = R.id.root_view;
                     } else {
                        // If rv_comments and tv_input are both missing, the chain stops here and
                        // reports rv_comments.
                        title = ViewBindings.findChildViewById(rootView, R.id.rv_comments);
                        if (title == null) {
                           id = R.id.rv_comments;
                        } else {
                           EpoxyRecyclerView comments = (EpoxyRecyclerView)title;
                           title = ViewBindings.findChildViewById(rootView, R.id.status_layout);
                           if (title == null) {
                              id = R.id.status_layout;
                           } else {
                              StatusLayout statusLayout = (StatusLayout)title;
                              title = ViewBindings.findChildViewById(rootView, R.id.tv_input);
                              if (title == null) {
                                 id = R.id.tv_input;
                              } else {
                                 // The root layout is also the content layout.
                                 return new PostCommentDialogBinding(
                                    root,
                                    closeButton,
                                    root,
                                    titleText,
                                    divider,
                                    commentRoot,
                                    comments,
                                    statusLayout,
                                    (TextView)title
                                 );
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id holds the first failing ID in the order close button, post, title, divider,
      // post_comment_root, root_view, rv_comments, status_layout, tv_input.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
