/*
 * Handles profile screen clicks by type code: 0 finishes the activity, 1 opens the image picker,
 * and any other code passes the context to a helper.
 */
package net.lorrefen.freenovel.app.profile

import android.view.View
import app.binding.AccountProfileBinding
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import kt.collections.f0_2
import net.lorrefen.freenovel.R

class ProfileMenuClickListener(val fragment: ProfileFragment, val type: Int) : View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      0 -> fragment.requireActivity().finish()
      1 -> {
        // The image-only picker opens only while the first toolbar menu item's title equals
        // profile_mode_done; otherwise the click is ignored.
        v.takeIf { (fragment.binding!! as AccountProfileBinding).toolbar.menu.getItem(0).title == fragment.getString(R.string.profile_mode_done) }?.run {
          fragment.imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
      }
      else -> {
        val context = fragment.requireContext()
        f0_2.M(context)
      }
    }
  }
}
