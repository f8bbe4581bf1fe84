/*
 * Binds a reward dialog layout rooted at a LinearLayoutCompat, exposing its commit text view and
 * its RecyclerView as final fields. bind looks the two children up in order and, if one is absent,
 * throws naming it before anything is built.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogRewardCommit;

  @NonNull
  public final RecyclerView dialogRewardRv;

  public DialogRewardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogRewardCommit, @NonNull RecyclerView dialogRewardRv) {
    this.rootView = rootView;
    this.dialogRewardCommit = dialogRewardCommit;
    this.dialogRewardRv = dialogRewardRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_reward_commit;
      AppCompatTextView dialogRewardCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardCommit == null) {
        break missingId;
      }

      id = R.id.dialog_reward_rv;
      RecyclerView dialogRewardRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardRv == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a root of another type still
      // passes both lookups and then fails with ClassCastException.
      return new DialogRewardBinding((LinearLayoutCompat) rootView, dialogRewardCommit,
          dialogRewardRv);
    }
    // If the commit view is absent, the list is never looked up and the message names the commit
    // view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
