/*
 * Binds the item_genre_top layout, whose root is a single TextView, and exposes that one view as
 * both root and text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlainTextBinding implements ViewBinding {
   public final TextView root;

   public final TextView text;

   public PlainTextBinding(TextView root, TextView text) {
      this.root = root;
      this.text = text;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static PlainTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false and calling addView only when attachToParent is true
      // lets callers choose whether to attach. Parent is still passed to the inflater so it can
      // build LayoutParams.
      View root = inflater.inflate(net.lorrefen.freenovel.R.layout.item_genre_top, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PlainTextBinding bind(@NonNull View rootView) {
      // Null is rejected explicitly because there is no child lookup here that would catch it. The
      // resulting message is just rootView.
      if (rootView != null) {
         // The root view is itself the text view.
         TextView textView = (TextView)rootView;
         return new PlainTextBinding(textView, textView);
      } else {
         throw new NullPointerException("rootView");
      }
   }
}
