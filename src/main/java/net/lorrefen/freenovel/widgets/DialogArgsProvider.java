/*
 * Gives a ConfirmDialogFragment the values it shows, read from its arguments Bundle, with the kind
 * fixed at construction choosing which value. Kinds 0 to 3 give the title, content, left text and
 * right text. Kind 4 gives the left button's background drawable id, and any other kind gives the
 * left text colour. Every kind returns null when the dialog has no arguments.
 */
package net.lorrefen.freenovel.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;

import functions.Function0;

import net.lorrefen.freenovel.R;

public final class DialogArgsProvider implements Function0 {
   public final int kind;
   public final ConfirmDialogFragment dialog;

   public DialogArgsProvider(ConfirmDialogFragment dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      ConfirmDialogFragment dialog = this.dialog;
      Object result;
      switch (this.kind) {
         case 0: {
            BaseBundle arguments = dialog.getArguments();
            // The resource default is used only when the dialog has a context. Example: no
            // "dialog_title" key and an attached context gives the tips string; with no context
            // the key's absence gives null.
            String title = null;
            if (arguments != null) {
               Context context = dialog.getContext();
               if (context != null) {
                  Resources resources = context.getResources();
                  if (resources != null) {
                     title = resources.getString(R.string.tips);
                  }
               }
               // BaseBundle.getString(key, default) returns the default when the key is absent or
               // maps to null.
               title = arguments.getString("dialog_title", title);
            }
            result = title;
            break;
         }
         case 1: {
            BaseBundle arguments = dialog.getArguments();
            // Unlike the other text kinds, content falls back to an empty string rather than a
            // resource string.
            result = arguments != null ? arguments.getString("dialog_content", "") : null;
            break;
         }
         case 2: {
            BaseBundle arguments = dialog.getArguments();
            String leftText = null;
            if (arguments != null) {
               Context context = dialog.getContext();
               if (context != null) {
                  Resources resources = context.getResources();
                  if (resources != null) {
                     leftText = resources.getString(R.string.cancel);
                  }
               }
               leftText = arguments.getString("left_content", leftText);
            }
            result = leftText;
            break;
         }
         case 3: {
            BaseBundle arguments = dialog.getArguments();
            String rightText = null;
            if (arguments != null) {
               Context context = dialog.getContext();
               if (context != null) {
                  Resources resources = context.getResources();
                  if (resources != null) {
                     rightText = resources.getString(R.string.ok);
                  }
               }
               rightText = arguments.getString("right_content", rightText);
            }
            result = rightText;
            break;
         }
         case 4: {
            BaseBundle arguments = dialog.getArguments();
            result = arguments != null
                    ? Integer.valueOf(arguments.getInt("left_btn_style", R.drawable.bg_stroke_605c64_20)) : null;
            break;
         }
         default: {
            BaseBundle arguments = dialog.getArguments();
            // Every kind other than 0 to 4 lands here and yields the stored left text colour, or 0
            // when none was stored.
            result = arguments != null ? Integer.valueOf(arguments.getInt("left_text_color", 0)) : null;
         }
      }

      return result;
   }
}
