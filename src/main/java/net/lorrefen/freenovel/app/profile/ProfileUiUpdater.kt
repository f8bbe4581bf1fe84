/*
 * Serves several ProfileFragment callbacks through one function object, with lambdaId picking the
 * action. The actions are reading the trimmed nickname, warning when a nickname is blank, pushing
 * a nickname to viewModel.tabSubject, binding a UserProfile to the account views, and handling a
 * tap on the user id. Every branch except id 0 returns Unit, so only the nickname read yields a
 * value.
 */
package net.lorrefen.freenovel.app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.facebook.appevents.h_2
import config.AppConfig
import app.model.UserProfile
import net.lorrefen.freenovel.R
import app.binding.AccountProfileBinding
import image.sizeOptions

class ProfileUiUpdater(
    val fragment: ProfileFragment,
    val lambdaId: Int
) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        return when(lambdaId) {
            0 -> (fragment.binding as AccountProfileBinding).nickName.text.toString().trim()
            1 -> {
                // Id 1 only warns; it returns Unit for blank and non-blank text alike.
                if ((t as String).isBlank()) {
                    c_2.showToast(fragment.context, fragment.getString(R.string.nickname_input_hint))
                }
                Unit
            }
            2 -> {
                fragment.viewModel.tabSubject.onNext(t as String)
                Unit
            }
            3 -> {
                (t as UserProfile).let {
                    (fragment.binding as AccountProfileBinding).run {
                        userId.text = it.id.toString()
                        // The nickname goes into both the hint and the text, and the hint is what
                        // the edit toggle in ProfileResultHandler compares the edited text with.
                        nickName.hint = it.nick
                        nickName.setText(it.nick)
                        // With no email, the link-email prompt is shown in a smaller, lighter
                        // style; otherwise the email is passed through c_2.maskEmail first.
                        emailAddress.text = if (it.email.isNotEmpty()) c_2.maskEmail(it.email) else fragment.getString(
                            R.string.account_link_email
                        )
                        // An email is shown as #1B1B1B at size 16, and the prompt as #4A4A4A at
                        // size 12.
                        emailAddress.setTextColor(
                            Color.parseColor( if (it.email.isNotEmpty()) "#1B1B1B" else "#4A4A4A" )
                        )
                        emailAddress.textSize = if (it.email.isNotEmpty()) 16f else 12f
                        // Glide shows the default avatar drawable if loading it.avatar fails, and
                        // sizeOptions is given the same drawable.
                        Glide.with(fragment).load(it.avatar).apply(
                            sizeOptions(R.drawable.ic_mine_default_user_avatar)
                                .error(R.drawable.ic_mine_default_user_avatar)
                        ).into(avatar)
                    }
                }
                Unit
            }
            else -> {
                // A user id of 0 means no signed-in user, so h_2.openLogin runs instead of copying an id.
                if(AppConfig.currentUserId() == 0) {
                    h_2.openLogin(fragment.requireContext())
                }
                else {
                    // The copied text is the userId view's text, which the profile binding branch
                    // set from the profile id, stored under the clip label "user-id".
                    fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE).let {
                        it as ClipboardManager
                    }.setPrimaryClip(
                        ClipData.newPlainText(
                            "user-id",
                            (fragment.binding as AccountProfileBinding).userId.text.toString()
                        )
                    )
                    c_2.showToast(fragment.requireContext(), fragment.getString(
                        R.string.nickname_click_id_tip
                    ))
                }
                Unit
            }
        }
    }
}
