/*
 * Binds a book entry made of a cover image, a title and two text labels, using the
 * search_hot_item_book layout. inflate creates that layout against a parent and always adds it to
 * the parent before binding. bind checks five IDs in order, keeps four of the views plus the
 * ConstraintLayout root, and throws a NullPointerException naming the first ID that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

public final class BookItemBinding2 implements ViewBinding {
   public final ConstraintLayout root;

   public final ImageView cover;

   public final TextView title;

   public final AppCompatTextView subClass;

   public final AppCompatTextView totalPv;

   public BookItemBinding2(
      ConstraintLayout root,
      ImageView cover,
      TextView title,
      AppCompatTextView subClass,
      AppCompatTextView totalPv
   ) {
      this.root = root;
      this.cover = cover;
      this.title = title;
      this.subClass = subClass;
      this.totalPv = totalPv;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static BookItemBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
      // without attaching the view. The explicit addView on the next line then attaches it, so
      // every call to inflate adds one child to parent.
      View root = inflater.inflate(R.layout.search_hot_item_book, parent, false);
      parent.addView(root);
      return bind(root);
   }

   @NonNull
   public static BookItemBinding2 bind(@NonNull View rootView) {
      int id;
      View find = ViewBindings.findChildViewById(rootView, R.id.item_book_cv);
      // The CardView around the cover only needs to exist and is not stored.
      if ((CardView)find == null) {
         id = R.id.item_book_cv;
      } else {
         find = ViewBindings.findChildViewById(rootView, R.id.item_book_iv);
         if (find == null) {
            id = R.id.item_book_iv;
         } else {
            ImageView cover = (ImageView)find;
            find = ViewBindings.findChildViewById(rootView, R.id.item_book_title);
            if (find == null) {
               id = R.id.item_book_title;
            } else {
               TextView title = (TextView)find;
               // rootView is cast here, before sub_class and tv_total_pv are searched. A root that
               // is not a ConstraintLayout therefore throws ClassCastException even when those
               // later IDs are also missing.
               ConstraintLayout root = (ConstraintLayout)rootView;
               View subClass = ViewBindings.findChildViewById(rootView, R.id.sub_class);
               if (subClass == null) {
                  id = R.id.sub_class;
               } else {
                  // The raw lookup result and its AppCompatTextView cast are held in separate
                  // locals. Only the cast one is passed to the constructor.
                  AppCompatTextView subClassText = (AppCompatTextView)subClass;
                  View totalPv = ViewBindings.findChildViewById(rootView, R.id.tv_total_pv);
                  if (totalPv == null) {
                     id = R.id.tv_total_pv;
                  } else {
                     AppCompatTextView totalPvText = (AppCompatTextView)totalPv;
                     return new BookItemBinding2(root, cover, title, subClassText, totalPvText);
                  }
               }
            }
         }
      }

      // id names whichever of the five lookups failed first; the same ID order is used in the
      // message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
