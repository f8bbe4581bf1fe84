/*
 * Wraps a StatusLayout so screens can switch it between loading, content, empty and error, and
 * fill in the empty and error views' text, image, colours and retry listener. Every method works
 * only while the layout reference is non-null. As a lifecycle observer it reacts to ON_DESTROY: it
 * unregisters itself from the owner set through setLifecycleOwner and drops the layout, so later
 * calls do nothing. Registering it with a lifecycle is not done here.
 */
package net.lorrefen.freenovel.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

public final class StateHelper implements LifecycleEventObserver {
   /**
    * Cleared on ON_DESTROY; every method checks it before touching views.
    */
   public StatusLayout statusLayout;
   /**
    * Used only to unregister on destroy; if it was never set, removeObserver is skipped.
    */
   public LifecycleOwner owner;

   public void showLoading() {
      StatusLayout statusLayout = this.statusLayout;
      if (statusLayout != null) {
         statusLayout.showState(StatusLayout.State.LOADING, false);
      }
   }

   public void showContent() {
      StatusLayout statusLayout = this.statusLayout;
      if (statusLayout != null) {
         statusLayout.showState(StatusLayout.State.CONTENT, false);
      }
   }

   public void showEmpty() {
      StatusLayout statusLayout = this.statusLayout;
      if (statusLayout != null) {
         statusLayout.showState(StatusLayout.State.EMPTY, false);
      }
   }

   public void showError() {
      StatusLayout statusLayout = this.statusLayout;
      if (statusLayout != null) {
         statusLayout.showState(StatusLayout.State.ERROR, false);
      }
   }

   /**
    * Writes only into the EMPTY state's views; the layout keeps showing its current state until
    * showEmpty() is called.
    */
   public void showEmptyWithImage(int imageRes, String desc) {
      StatusLayout statusLayout = this.statusLayout;
      if (statusLayout != null) {
         StatusLayout.State state = StatusLayout.State.EMPTY;
         ((TextView)statusLayout.getStateView(state, R.id.state_empty_desc)).setText((CharSequence)desc);
         ((ImageView)statusLayout.getStateView(state, R.id.state_empty_image)).setImageResource(imageRes);
      }

   }

   /**
    * color is unboxed, so it must be non-null. This also sets the default empty image and gives
    * the empty container background 0.
    */
   public void showEmptyWithColor(String desc, Integer color) {
      StatusLayout statusLayout = this.statusLayout;
      if (statusLayout != null) {
         StatusLayout.State state = StatusLayout.State.EMPTY;
         TextView descView = (TextView)statusLayout.getStateView(state, R.id.state_empty_desc);
         descView.setText((CharSequence)desc);
         descView.setTextColor(color.intValue());
         ((ImageView)statusLayout.getStateView(state, R.id.state_empty_image)).setImageResource(R.drawable.img_list_empty_state);
         statusLayout.getStateView(state, R.id.state_empty_view).setBackgroundColor(0);
      }

   }

   /**
    * The retry listener replaces any listener set on the retry view before.
    */
   public void showErrorWithRetry(String desc, View.OnClickListener listener) {
      StatusLayout statusLayout = this.statusLayout;
      if (statusLayout != null) {
         StatusLayout.State state = StatusLayout.State.ERROR;
         ((TextView)statusLayout.getStateView(state, R.id.state_error_desc)).setText((CharSequence)desc);
         ((ImageView)statusLayout.getStateView(state, R.id.state_error_image)).setImageResource(R.drawable.img_error_state);
         ((TextView)statusLayout.getStateView(state, R.id.state_error_retry)).setOnClickListener(listener);
      }

   }

   /**
    * Changes only the error text; the image and retry listener stay as they were.
    */
   public void updateErrorDesc(String desc) {
      StatusLayout statusLayout = this.statusLayout;
      if (statusLayout != null) {
         ((TextView)statusLayout.getStateView(StatusLayout.State.ERROR, R.id.state_error_desc)).setText((CharSequence)desc);
      }

   }

   @Override
   public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      // Every event other than ON_DESTROY is ignored.
      if (event == Lifecycle.Event.ON_DESTROY) {
         LifecycleOwner owner = this.owner;
         if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
               lifecycle.removeObserver(this);
            }
         }

         // Dropping the layout stops the helper from holding views after its owner is destroyed.
         this.statusLayout = (StatusLayout)null;
      }

   }

   // The names the screens call these by. Like the above, they fill the views without switching
   // state.

   public void setEmptyState(int imageRes, String desc) {
      showEmptyWithImage(imageRes, desc);
   }

   public void setEmpty(int imageRes, String desc) {
      showEmptyWithImage(imageRes, desc);
   }

   public void setEmptyView(int imageRes, String desc) {
      showEmptyWithImage(imageRes, desc);
   }

   public void showEmpty(int imageRes, String desc) {
      showEmptyWithImage(imageRes, desc);
   }

   /** The empty text in the given text colour, with the default empty image. */
   public void setEmptyState(String desc, int textColor) {
      // The int colour is boxed into the Integer that showEmptyWithColor unboxes.
      showEmptyWithColor(desc, textColor);
   }

   /** The empty text and image on the given background colour. */
   public void setEmptyState(String desc, int imageRes, int backgroundColor) {
      // Unlike showEmptyWithColor, this leaves the text colour alone and applies the caller's
      // background to the empty container.
      showEmptyWithImage(imageRes, desc);
      StatusLayout statusLayout = this.statusLayout;
      if (statusLayout != null) {
         statusLayout.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_view).setBackgroundColor(backgroundColor);
      }
   }

   public void setErrorState(String desc, View.OnClickListener listener) {
      showErrorWithRetry(desc, listener);
   }

   public void setError(String desc, View.OnClickListener listener) {
      showErrorWithRetry(desc, listener);
   }

   public void showError(String desc, View.OnClickListener listener) {
      showErrorWithRetry(desc, listener);
   }

   public LifecycleOwner getLifecycleOwner() {
      return owner;
   }

   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.owner = lifecycleOwner;
   }

   /**
    * The constructor does not register with any lifecycle; callers add it as an observer and set
    * the owner themselves.
    */
   public StateHelper(StatusLayout statusLayout) {
      this.statusLayout = statusLayout;
   }
}
