/*
 * Shows a modal agreement dialog whose two buttons report acceptance or refusal through
 * agreementCallback and then close it. onStart sizes the window after the dialog exists.
 * setupViews blocks every cancel path, wires the buttons, and builds the description text so its
 * links open in an external viewer. The screen name and title are reported for analytics tracking.
 */
package net.lorrefen.freenovel.app.splash

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.o_2
import app.binding.PrivacyBinding
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import org.json.JSONObject
import app.richtext.RichTextParser
import app.richtext.UrlClickCallback

class PrivacyAgreementDialog :
    BaseDialogFragment<PrivacyBinding>(),
    ScreenAutoTracker {
    /**
     * Gets true from the agree button and false from the disagree button. If it is left null, the
     * buttons only dismiss the dialog.
     */
    var agreementCallback: ((Boolean) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val metrics = resources.displayMetrics
            // Width is 83% of the screen, truncated to whole pixels. For example, 1080 px becomes
            // 896 px (896.4 truncated).
            val dialogWidth = (metrics.widthPixels * 0.83f).toInt()
            it.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): PrivacyBinding {
        return PrivacyBinding.bind(
            inflater.inflate(
                R.layout.dialog_privacy_agreement,
                parent,
                false,
            ),
        )
    }

    override fun setupViews() {
        dialog?.apply {
            // Both cancel paths are turned off, so the dialog closes only through one of the two
            // buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The back key is consumed so the agreement cannot be skipped
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        binding.privacyAgree.setOnClickListener {
            // The callback runs before dismiss, so the caller gets the answer while the dialog is
            // still attached.
            agreementCallback?.invoke(true)
            dismiss()
        }
        binding.privacyDisagree.setOnClickListener {
            agreementCallback?.invoke(false)
            dismiss()
        }
        binding.privacyDesc.let {
            val parser =
                RichTextParser(
                    requireContext().resources.getString(
                        R.string.splash_privacy_desc,
                    ),
                )
            parser.parse()
            // Each tapped link's href is opened with ACTION_VIEW, so an outside app such as a
            // browser handles it.
            parser.listener = UrlClickCallback { href ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(href)))
            }
            // Without LinkMovementMethod, the TextView would not pass taps to the clickable spans.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = parser.buildSpannable(requireContext())
        }
    }

    override fun getScreenUrl(): String = "privacy_agreement"

    override fun getTrackProperties(): JSONObject = o_2.jsonObjectOf("\$title", "privacy_agreement")
}
