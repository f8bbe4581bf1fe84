/*
 * Binds an email-entry section: bind searches a ConstraintLayout root for nine IDs in a fixed
 * order and stores six of them with their widget types. The description label, the title label and
 * the input's LinearLayout container are only checked for presence. A null lookup ends the nested
 * chain, and the final lines throw a NullPointerException naming that ID. BindAccountBinding calls
 * bind on its input_mail_root child, so these rules also decide whether that outer binding
 * succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

public final class BindEmailBinding implements ViewBinding {
   public final ConstraintLayout root;

   /**
    * The send-code control is typed as the ConstraintLayout found at btn_send_code, so callers get
    * a layout container rather than a Button.
    */
   public final ConstraintLayout sendCodeButton;

   public final ImageView clearText;

   public final AppCompatEditText emailInput;

   public final ProgressBar loadingProgress;

   /**
    * Found at email_suffix and kept separate from emailInput, so the suffix text and the typed
    * text are two distinct views.
    */
   public final TextView emailSuffix;

   public final TextView sendStatus;

   public BindEmailBinding(
      ConstraintLayout root,
      ConstraintLayout sendCodeButton,
      ImageView clearText,
      AppCompatEditText emailInput,
      ProgressBar loadingProgress,
      TextView emailSuffix,
      TextView sendStatus
   ) {
      this.root = root;
      this.sendCodeButton = sendCodeButton;
      this.clearText = clearText;
      this.emailInput = emailInput;
      this.loadingProgress = loadingProgress;
      this.emailSuffix = emailSuffix;
      this.sendStatus = sendStatus;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static BindEmailBinding bind(@NonNull View rootView) {
      int id;
      View find = ViewBindings.findChildViewById(rootView, R.id.bind_email_des);
      // The description and title are presence checks only. The TextView cast makes a wrong-typed
      // view throw ClassCastException here, but neither view is stored.
      if ((TextView)find == null) {
         id = R.id.bind_email_des;
      } else {
         find = ViewBindings.findChildViewById(rootView, R.id.bind_email_title);
         if ((TextView)find == null) {
            id = R.id.bind_email_title;
         } else {
            find = ViewBindings.findChildViewById(rootView, R.id.btn_send_code);
            if (find == null) {
               id = R.id.btn_send_code;
            } else {
               // Each typed local is taken right after its lookup succeeds, because find is reused
               // for the next ID and would otherwise be overwritten.
               ConstraintLayout sendCodeButton = (ConstraintLayout)find;
               find = ViewBindings.findChildViewById(rootView, R.id.clear_text);
               if (find == null) {
                  id = R.id.clear_text;
               } else {
                  ImageView clearText = (ImageView)find;
                  find = ViewBindings.findChildViewById(rootView, R.id.edit_email);
                  if (find == null) {
                     id = R.id.edit_email;
                  } else {
                     AppCompatEditText emailInput = (AppCompatEditText)find;
                     find = ViewBindings.findChildViewById(rootView, R.id.edit_email_container);
                     // The input's LinearLayout container must exist, but no field exposes it.
                     if ((LinearLayout)find == null) {
                        id = R.id.edit_email_container;
                     } else {
                        find = ViewBindings.findChildViewById(rootView, R.id.email_loading_progress);
                        if (find == null) {
                           id = R.id.email_loading_progress;
                        } else {
                           ProgressBar loadingProgress = (ProgressBar)find;
                           find = ViewBindings.findChildViewById(rootView, R.id.email_suffix);
                           if (find == null) {
                              id = R.id.email_suffix;
                           } else {
                              TextView emailSuffix = (TextView)find;
                              find = ViewBindings.findChildViewById(rootView, R.id.send_status);
                              if (find == null) {
                                 id = R.id.send_status;
                              } else {
                                 TextView sendStatus = (TextView)find;
                                 // The root cast is the last step, so all nine IDs are resolved
                                 // before a root that is not a ConstraintLayout is detected.
                                 return new BindEmailBinding(
                                    (ConstraintLayout)rootView,
                                    sendCodeButton,
                                    clearText,
                                    emailInput,
                                    loadingProgress,
                                    emailSuffix,
                                    sendStatus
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

      // Reached only after some lookup returned null. id holds that ID, and getResourceName turns
      // it into a readable name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
