/*
 * Reacts to values pushed to the login fragment and casts the untyped argument according to a
 * fixed kind code. The sign-in branch moves the loading dialog through the states of a Resource.
 * On success it makes several follow-up calls, sets RESULT_OK and leaves the screen. The history
 * branch looks only at the first profile to pick the greeting and the icon on the history row.
 */
package app.login.ui

import android.app.Activity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import util.AdUtils
import com.xm.analytics.EventTracker
import config.AppConfig
import app.model.UserProfile
import net.lorrefen.freenovel.R
import state.ApiError
import state.ChapterEvent
import state.LoadingState2
import state.Resource
import app.util.SdkUtils

/**
 * Observers bound to LoginFragment.
 *
 * - Kind 0 consumes login [Resource] states: shows the loading dialog while
 *   signing in, and on success shows a toast, reports the login and closes
 *   the screen; on error it shows the error message.
 * - Any other kind updates the greeting and the last-login method icon from
 *   the login history.
 */
class LoginStateObserver(
    private val fragment: LoginFragment,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p0: Any) {
        when (kind) {
            0 -> {
                // The type argument is not checked, and any value that is not a Resource throws
                // ClassCastException.
                val resource = p0 as Resource<*>
                // The when is a statement, so any other state is ignored and the dialog stays as
                // it is.
                when (val state = resource.state) {
                    // LoadingState2 and ChapterEvent are matched by equality, while ApiError is
                    // matched by type so its code and message can be read.
                    LoadingState2 -> {
                        fragment.mLoadingDialog.text = fragment.getString(R.string.sign_in_signing)
                        fragment.mLoadingDialog.show()
                    }

                    ChapterEvent -> {
                        fragment.mLoadingDialog.dismiss()
                        com.facebook.appevents.k.markAccountBound()
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), "login successful")
                        SdkUtils.logRegistration()

                        val sm = AppConfig.dataStore()
                        // With no current user, only the user id call is skipped, and the steps
                        // after it still run.
                        sm.currentUser?.let { user ->
                            EventTracker.loginWithUserId(user.id)
                        }
                        AdUtils.onAutoRegistered(fragment.requireContext())
                        // The result is set before going back, so it is already in place if going
                        // back finishes the activity.
                        fragment.activity?.setResult(Activity.RESULT_OK)
                        fragment.activity?.onBackPressed()
                    }

                    is ApiError -> {
                        // The toast text is built from the error's code and message.
                        fragment.mLoadingDialog.dismiss()
                        com.bumptech.glide.c_2.showToast(
                            fragment.requireContext(),
                            com.facebook.appevents.k.errorText(
                                fragment.requireContext(),
                                state.code,
                                state.message
                            )
                        )
                    }
                }
            }

            else -> {
                // The element type is not checked here, and a wrong element type fails only when
                // history[0] is read.
                val history = p0 as List<UserProfile>
                val binding = fragment.binding
                // A first entry with status 0 counts the same as an empty list and leads to the
                // plain greeting.
                if (history.isNotEmpty() && history[0].status != 0) {
                    binding.loginDes.setText(R.string.login_welcome_back)
                    binding.loginHistory.setVisibility(View.VISIBLE)
                    // For example, status 4 gives the Facebook icon, while status 1 or 5 gives
                    // null, and the row stays visible without a new drawable.
                    val icon = when (history[0].status) {
                        6 -> ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.ic_login_history_email,
                            null
                        )

                        4 -> ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.ic_login_history_facebook,
                            null
                        )

                        3 -> ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.ic_login_history_google,
                            null
                        )

                        2 -> ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.ic_login_history_line,
                            null
                        )

                        else -> null
                    }
                    if (icon != null) {
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set here to its minimum size.
                        icon.setBounds(
                            0,
                            0,
                            icon.minimumWidth,
                            icon.minimumHeight
                        )
                        // The icon goes in the end slot, to the right of the text.
                        binding.loginHistory.setCompoundDrawables(
                            null,
                            null,
                            icon,
                            null
                        )
                    }
                } else {
                    binding.loginDes.setText(R.string.login_hi)
                    binding.loginHistory.setVisibility(View.GONE)
                }
            }
        }
    }
}
