package app.settings.email

/** The pane the reset-password screen shows: e-mail address, code, or the new password. */
sealed class ResetPwdActivityState {
    object ShowInputEmailAddress : ResetPwdActivityState()
    object ShowEnterCode : ResetPwdActivityState()
    object ShowResetPwd : ResetPwdActivityState()
}
