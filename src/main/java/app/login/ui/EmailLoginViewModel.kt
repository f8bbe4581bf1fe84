package app.login.ui

/** The sign-in model, LoginViewModel, under the name the email sign-in screen uses. */
typealias EmailLoginViewModel = LoginViewModel
