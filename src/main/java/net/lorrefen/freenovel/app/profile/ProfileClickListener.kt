/*
 * Routes every click to one of many unrelated screens and widgets, chosen by the type code given
 * at construction. The target is cast to the class that code expects, so a wrong pairing throws
 * ClassCastException on the first click. Some codes act directly on the target's fields, such as
 * closing dialogs, collapsing or expanding layouts, submitting a report or reloading a channel.
 * Others only forward the target and view to a static helper on the target's class. Any code above
 * 28 treats the target as a PreviewFragment.
 */
package net.lorrefen.freenovel.app.profile

import android.view.View
import androidx.core.app.ActivityCompat
import actiondialog.BaseActionDialog
import actiondialog.Type4ActionDialog
import app.binding.ReportIssueBinding
import app.loadmore.HomeFragment as LoadMoreFragment
import app.preview.PreviewFragment
import app.reader.ReportIssueDialog
import com.bumptech.glide.c_2
import com.inmobi.media.G3
import com.inmobi.media.Mm
import com.inmobi.media.Nm
import com.inmobi.media.S3
import com.linecorp.linesdk.widget.LoginButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i_2
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeHeaderItem
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeSkuItem
import net.lorrefen.freenovel.app.reader.dialog.AdFreeTipsDialog
import net.lorrefen.freenovel.app.reader.dialog.ReaderLongPressGuideDialog
import net.lorrefen.freenovel.app.reader.end.epoxy.EndRecommendTagItem
import net.lorrefen.freenovel.app.web.MenuItemViewHolder as WebBundleCallback
import net.lorrefen.freenovel.view.actiondialog.DialogType6
import net.lorrefen.freenovel.widgets.CollapsibleFilterView
import net.lorrefen.freenovel.widgets.ExpandableFlowLayout

class ProfileClickListener(val target: Any, val type: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        // finishAfterTransition lets any shared-element exit transition run before the activity
        // ends.
        val activity = target as ImageUCopActivity
        ActivityCompat.finishAfterTransition(activity)
      }
      1 -> (target as AdFreeTipsDialog).dismiss()
      2 -> (target as ReaderLongPressGuideDialog).dismiss()
      3 -> {
        val handler = target as WebBundleCallback
        val bundle = handler.item
        // Without an item the click does nothing, so onClick only ever gets a non-null item.
        if (bundle != null) {
          handler.onClick.invoke(bundle)
        }
      }
      4 -> {
        val filterView = target as CollapsibleFilterView
        val animating = filterView.animating
        // The collapse runs only when no animation is running and the view is expanded. Setting
        // animating before the 200 ms fade makes further clicks during the fade do nothing, and
        // the end action built from filterView and 24 runs once the fade ends.
        if (!animating && !animating && !filterView.collapsed) {
          filterView.animating = true
          filterView.expandedLayout.animate().alpha(0.0F).setDuration(200L)
            .withEndAction(i_2(filterView, 24)).start()
        }
      }
      5 -> {
        val layout = target as ExpandableFlowLayout
        // Expanding works one way only: the button is removed and the field cleared, then
        // requestLayout and invalidate make the layout measure and draw again without the button.
        if (!layout.expanded) {
          layout.expanded = true
          val button = layout.expandButton
          if (button != null) {
            layout.removeView(button)
            layout.expandButton = null
          }
          layout.requestLayout()
          layout.invalidate()
        }
      }
      6 -> LoginButton.d(target as LoginButton, view)
      7 -> {
        val dialog = target as ReportIssueDialog
        // A RadioGroup reports -1 when nothing is checked, so any id at or below 0 means no
        // choice, and the dialog stays open with a toast.
        if ((dialog.binding!! as ReportIssueBinding).typeGroup.checkedRadioButtonId <= 0) {
          c_2.showToast(dialog.requireContext(), "Please select your issue")
        } else {
          val onSubmit = dialog.onSubmit
          if (onSubmit != null) {
            // The checked view id is looked up in issueIds, and an id missing from the map falls
            // back to 1. For example, a checked id absent from issueIds submits issue type 1 with
            // the typed text.
            val issueType = (dialog.issueIds as Map<*, *>)[(dialog.binding!! as ReportIssueBinding).typeGroup.checkedRadioButtonId] as Int?
            onSubmit.invoke(issueType ?: 1, (dialog.binding!! as ReportIssueBinding).contentInput.text.toString())
          }
          // After a valid choice the dialog closes even when onSubmit is null.
          dialog.dismiss()
        }
      }
      // Codes 8 to 10 and 17 to 28 pass the target and view on unchanged, so their behavior lives
      // in those helpers.
      8 -> G3.a(target as G3, view)
      9 -> Mm.a(target as Nm, view)
      10 -> S3.a(target as S3, view)
      11 -> {
        val item = target as ExchangeHeaderItem
        // clickHandler is called without a null check, unlike listener in codes 12 and 14.
        item.clickHandler.invoke(item.userVipInfo)
      }
      12 -> {
        val item = target as ExchangeSkuItem
        item.listener?.invoke(item.product)
      }
      13 -> {
        val fragment = target as LoadMoreFragment
        fragment.mStateHelper.showLoading()
        fragment.loadMoreListener.setHasMoreData(true)
        val viewModel = fragment.viewModel
        // Clearing the items and calling setHasMoreData(true) reset paging, so loadChannel(true)
        // rebuilds the list from empty and load-more can fire again.
        viewModel.items.clear()
        viewModel.loadChannel(true)
      }
      14 -> {
        val item = target as EndRecommendTagItem
        item.listener?.invoke(item.book, item.position)
      }
      15 -> {
        val dialog: BaseActionDialog = target as Type4ActionDialog
        // The dialog is dismissed before its listener runs, so the listener sees it already
        // closed. A null listener only dismisses, and code 16 follows the same order.
        dialog.dismiss()
        dialog.confirmListener?.onClick(view)
      }
      16 -> {
        val dialog = target as DialogType6
        dialog.dismiss()
        dialog.clickListener?.onClick(view)
      }
      17 -> ComponentButton.a(target as ComponentButton, view)
      18 -> ComponentFrameLayout.a(target as ComponentFrameLayout, view)
      19 -> ComponentGridView.a(target as ComponentGridView, view)
      20 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
      21 -> ComponentImageView.a(target as ComponentImageView, view)
      22 -> ComponentInduceClickView.a(target as ComponentInduceClickView, view)
      23 -> ComponentLinearLayout.a(target as ComponentLinearLayout, view)
      24 -> ComponentListView.a(target as ComponentListView, view)
      25 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, view)
      26 -> ComponentScrollView.a(target as ComponentScrollView, view)
      27 -> ComponentTextView.a(target as ComponentTextView, view)
      28 -> ComponentWebView.a(target as ComponentWebView, view)
      else -> {
        // The back press goes through the activity, so it follows the same path as the system back
        // button.
        val fragment = target as PreviewFragment
        fragment.requireActivity().onBackPressed()
      }
    }
  }
}
