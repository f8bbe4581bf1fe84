/*
 * View binding for an e-mail input pane. bind looks up six child views by id under the given root
 * and fails with a NullPointerException naming the first id it cannot find. Otherwise it casts
 * each view and stores it, together with the root, in final fields, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/**
 * The e-mail input pane of the bind-email screen (input_mail_root), nested in SetPwdVerifyBinding.
 */
public final class BindEmailBinding3 implements ViewBinding {
   public final ConstraintLayout root;

   public final AppCompatEditText emailInput;

   public final ConstraintLayout emailContainer;

   public final ImageView clearButton;

   public final ConstraintLayout sendButton;

   public final ProgressBar progressBar;

   public final TextView sendStatus;

   public BindEmailBinding3(ConstraintLayout root, AppCompatEditText emailInput, ConstraintLayout emailContainer,
         ImageView clearButton, ConstraintLayout sendButton, ProgressBar progressBar, TextView sendStatus) {
      this.root = root;
      this.emailInput = emailInput;
      this.emailContainer = emailContainer;
      this.clearButton = clearButton;
      this.sendButton = sendButton;
      this.progressBar = progressBar;
      this.sendStatus = sendStatus;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static BindEmailBinding3 bind(@NonNull View rootView) {
      // The order of ids must match the constructor's parameter order, because views[i] is cast to
      // the type at the same position.
      int[] ids = {R.id.edit_email, R.id.edit_email_container, R.id.clear_text, R.id.btn_send_code,
            R.id.email_loading_progress, R.id.send_status};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
         if (views[i] == null) {
            // getResourceName turns the numeric id into its resource name, so the message says
            // which view is missing.
            String missingId = rootView.getResources().getResourceName(ids[i]);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }
      }
      // rootView is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new BindEmailBinding3((ConstraintLayout) rootView, (AppCompatEditText) views[0],
            (ConstraintLayout) views[1], (ImageView) views[2], (ConstraintLayout) views[3],
            (ProgressBar) views[4], (TextView) views[5]);
   }
}
