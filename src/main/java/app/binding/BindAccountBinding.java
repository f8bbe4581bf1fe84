/*
 * Holds typed references to a layout that nests an email section, a password section and a
 * verification-code section under a toolbar, built from an already inflated CoordinatorLayout
 * root. bind looks up five children by ID in a fixed order. It hands three of them to nested
 * binding classes, casts the toolbar directly, and only checks that the topPanel view exists. The
 * first ID found missing stops the search and is reported by name in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

public final class BindAccountBinding implements ViewBinding {
   public final CoordinatorLayout root;

   /**
    * Built by BindEmailBinding.bind from the input_mail_root child, so that child must be a
    * ConstraintLayout that holds every ID that method requires.
    */
   public final BindEmailBinding emailLayout;

   public final PasswordSetBinding passwordLayout;

   public final Toolbar toolbar;

   public final VerifyCodeBinding verifyCodeLayout;

   public BindAccountBinding(
      CoordinatorLayout root,
      BindEmailBinding emailLayout,
      PasswordSetBinding passwordLayout,
      Toolbar toolbar,
      VerifyCodeBinding verifyCodeLayout
   ) {
      this.root = root;
      this.emailLayout = emailLayout;
      this.passwordLayout = passwordLayout;
      this.toolbar = toolbar;
      this.verifyCodeLayout = verifyCodeLayout;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static BindAccountBinding bind(@NonNull View rootView) {
      // id records the first missing view. Each else branch runs only when the previous lookup
      // succeeded, so later IDs are never tried. For example, with both toolbar and
      // verify_code_root absent, the message names toolbar.
      int id;
      BindEmailBinding emailLayout;
      PasswordSetBinding passwordLayout;
      View find = ViewBindings.findChildViewById(rootView, R.id.input_mail_root);
      if (find == null) {
         id = R.id.input_mail_root;
      } else {
         // The nested bind runs before set_pwd_root is searched, so a view missing inside the
         // email section throws from BindEmailBinding first, with that inner ID in the message.
         emailLayout = BindEmailBinding.bind(find);
         find = ViewBindings.findChildViewById(rootView, R.id.set_pwd_root);
         if (find == null) {
            id = R.id.set_pwd_root;
         } else {
            passwordLayout = PasswordSetBinding.bind(find);
            find = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (find == null) {
               id = R.id.toolbar;
            } else {
               Toolbar toolbar = (Toolbar)find;
               // The topPanel ID comes from another library's resource class. The view is cast to
               // AppBarLayout only to test that it exists and is not kept; a view of another type
               // here raises ClassCastException instead of the missing-view error.
               View topPanel = ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
               if ((AppBarLayout)topPanel == null) {
                  id = com.yalantis.ucrop.R.id.topPanel;
               } else {
                  View verifyRoot = ViewBindings.findChildViewById(rootView, R.id.verify_code_root);
                  if (verifyRoot == null) {
                     id = R.id.verify_code_root;
                  } else {
                     VerifyCodeBinding verifyCodeLayout = VerifyCodeBinding.bind(verifyRoot);
                     // rootView is cast only after every lookup succeeds, so a root that is not a
                     // CoordinatorLayout fails with ClassCastException, never with the
                     // missing-view message.
                     return new BindAccountBinding(
                        (CoordinatorLayout)rootView,
                        emailLayout,
                        passwordLayout,
                        toolbar,
                        verifyCodeLayout
                     );
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID into a package:type/entry string, so the message ends
      // in something like id/set_pwd_root.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
