/*
 * Binds a reader list item made of two included sub-layouts. bind finds each include by id and
 * delegates to that sub-layout's own binding, so the holder exposes nested holders rather than raw
 * views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class ReaderItemBinding2 implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AdContainerBinding2 adItem;

  public final BottomActionsBinding operateItem;

  public ReaderItemBinding2(LinearLayoutCompat rootView, AdContainerBinding2 adItem,
      BottomActionsBinding operateItem) {
    this.rootView = rootView;
    this.adItem = adItem;
    this.operateItem = operateItem;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_reader_item_ad;
      View fragmentReaderItemAd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReaderItemAd == null) {
        break missingId;
      }
      // Delegation happens right after each lookup. A view missing inside the ad include is
      // therefore thrown by the nested bind with its own id, before the operate include is even
      // looked up.
      AdContainerBinding2 adItem = AdContainerBinding2.bind(fragmentReaderItemAd);

      id = R.id.fragment_reader_item_operate;
      View fragmentReaderItemOperate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReaderItemOperate == null) {
        break missingId;
      }
      BottomActionsBinding operateItem = BottomActionsBinding.bind(fragmentReaderItemOperate);

      // The root must be a LinearLayoutCompat, or this cast throws after both nested binds have
      // succeeded.
      return new ReaderItemBinding2((LinearLayoutCompat) rootView, adItem, operateItem);
    }
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
