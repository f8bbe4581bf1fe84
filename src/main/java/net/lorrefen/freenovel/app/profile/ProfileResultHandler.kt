/*
 * Handles the profile screen's toolbar edit toggle, the image pick and crop results, and the
 * upload-complete step for ProfileFragment, with lambdaId choosing which role an instance plays.
 * Menu clicks switch the nickname field between display and edit layouts and, on leaving edit,
 * push a changed nickname to viewModel.tabSubject. With id 0, a picked Uri is sent to
 * ImageUCopActivity for a square crop through fragment.cameraLauncher. With any other id, the
 * result is read as the crop's ActivityResult and its output File is pushed to
 * viewModel.errorSubject, which accept later reads to show the avatar before it dismisses
 * fragment.userViewModel.value.
 */
package net.lorrefen.freenovel.app.profile

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.n1
import androidx.compose.ui.graphics.layer.n_2
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yalantis.ucrop.UCrop
import app.func.ValueConsumer
import net.lorrefen.freenovel.R
import util.DimenUtils
import java.io.File

class ProfileResultHandler(
    val fragment: ProfileFragment,
    val lambdaId: Int
) : ActivityResultCallback<Any?>, Toolbar.OnMenuItemClickListener, ValueConsumer<Any?> {
    /**
     * Every path, including the early return for a blank nickname, calls trackMenuItem and returns
     * true.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.mode_edit -> {
                // The mode comes from the item's current title: the edit label means the field is
                // entering edit mode, and any other title is handled as done.
                if(item.title == fragment.getString(R.string.profile_mode_edit )) {
                    item.title = fragment.getString(R.string.profile_mode_done)
                    fragment.binding.run {
                        userEmailGroup.visibility = View.GONE
                        toSetting.visibility = View.GONE
                        flag.visibility = View.VISIBLE
                        nickName.isEnabled = true
                        nickName.setPadding(
                            DimenUtils.dpToPx(16).toInt(), 0, DimenUtils.dpToPx(10).toInt(), 0
                        )
                        nickName.setBackgroundResource(R.drawable.bg_profile_edit_mode)
                        nickName.setSelection(nickName.length())
                        nickName.requestFocus()
                        n_2.setKeyboardShown(nickName, true)
                    }
                }
                else {
                    fragment.binding.run {
                        // The hint holds the nickname last bound from the profile, so it is the
                        // saved value that the edited text is compared with.
                        val old = nickName.hint.toString().trim()
                        val new = nickName.text.toString().trim()
                        // A blank entry leaves the field in edit mode, shows the hint toast and
                        // returns early, so nothing is pushed.
                        if(new.isBlank()) {
                            c_2.showToast(fragment.context, fragment.getString(R.string.nickname_input_hint))
                            SensorsDataAutoTrackHelper.trackMenuItem(item)
                            return true
                        }
                        item.title = fragment.getString(R.string.profile_mode_edit)
                        userEmailGroup.visibility = View.VISIBLE
                        toSetting.visibility = View.VISIBLE
                        flag.visibility = View.INVISIBLE
                        nickName.isEnabled = false
                        nickName.setPadding(0,0,0,0)
                        nickName.background = null
                        // Both sides are trimmed, so editing "Ann" to " Ann " counts as unchanged
                        // and nothing is sent to tabSubject.
                        if(old != new) {
                            fragment.viewModel.tabSubject.onNext(new)
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    override fun onActivityResult(result: Any?) {
        when(lambdaId) {
            0 -> {
                val uri = result as Uri?
                if (uri != null) {
                    // bp stays null when cacheDir is null or when preparing the folder throws, and
                    // that leads to the storage error toast below.
                    var bp: String? = null
                    val cacheDir = fragment.requireContext().applicationContext.cacheDir
                    if (cacheDir != null) {
                        val path = n1.n(cacheDir.absolutePath, "/boxing")
                        try {
                            if (!TextUtils.isEmpty(path)) {
                                val dir = File(path)
                                if (!dir.exists()) {
                                    dir.mkdirs()
                                }
                            }
                            bp = path
                        } catch (e: Exception) {
                            // the crop cache folder stays unavailable
                        }
                    }
                    // An empty path from n1.n also ends up in the error branch, because bp is set
                    // to it even when the folder step was skipped.
                    if (bp != null && !bp.isEmpty()) {
                        // Each crop writes to a new file named by the current time in
                        // milliseconds, such as <millis>.jpg, inside the crop cache folder.
                        val cropTempPath: Uri = Uri.Builder()
                            .scheme("file")
                            .appendPath(bp)
                            .appendPath(String.format("%s.jpg", System.currentTimeMillis()))
                            .build()
                        // The crop is fixed to a 1:1 ratio with free-style cropping off. Output is
                        // capped at 200 by 200 pixels and saved as JPEG at quality 100.
                        val options = UCrop.Options().apply {
                            setCompressionFormat(Bitmap.CompressFormat.JPEG)
                            setCompressionQuality(100)
                            setFreeStyleCropEnabled(false)
                            withAspectRatio(1F, 1F)
                            withMaxResultSize(200,200)
                            setToolbarTitle(fragment.getString(R.string.crop_avatar_page_title))
                            setHideBottomControls(true)
                        }
                        // setClass keeps the extras that UCrop puts in the intent but opens
                        // ImageUCopActivity instead of UCrop's own activity.
                        val intent = UCrop.of(
                            uri, cropTempPath
                        )
                            .withOptions(options)
                            .getIntent(fragment.requireContext())
                            .setClass(fragment.requireContext(), ImageUCopActivity::class.java)
                        fragment.cameraLauncher.launch(intent)
                    } else {
                        val message = fragment.getString(R.string.error_reading_storage_device)
                        c_2.showToast(fragment.context, message)
                    }
                }
            }
            else -> {
                val result: ActivityResult = result as ActivityResult
                // Only result code 2 is handled; any other code, or a result with no data, leaves
                // errorSubject untouched.
                if (result.resultCode == 2) {
                    result.data?.also {
                        val uri: Uri? = UCrop.getOutput(it)
                        val fileName: String = uri?.path.toString()
                        val file = File(fileName)
                        // The pushed File stays as errorSubject.value, and accept reads it from
                        // there to load the new avatar.
                        fragment.viewModel.errorSubject.onNext(file)
                        fragment.userViewModel.value.apply {
                            setCancelable(true)
                        }
                    }
                }
            }
        }
    }

    override fun accept(t: Any?) {
        when(lambdaId) {
            3 -> fragment.userViewModel.value.dismiss()
            else -> {
                c_2.showToast(
                    fragment.context,
                    fragment.getString(R.string.user_info_page_upload_complete)
                )
                fragment.binding.run {
                    Glide.with(fragment).load(fragment.viewModel.errorSubject.value as File?).into(avatar)
                }
                fragment.userViewModel.value.dismiss()
            }
        }
    }
}
