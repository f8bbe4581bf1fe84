/*
 * Steps of the email flow. Pressing back in BindEmailOrForgotPwdActivity resets the flow to
 * INPUT_EMAIL.
 */
package net.lorrefen.freenovel.app.settings.email

enum class EmailState {
    INPUT_EMAIL, VERIFY_CODE, SET_PWD
}
