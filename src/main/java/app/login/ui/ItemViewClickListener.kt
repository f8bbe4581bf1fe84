package app.login.ui

/** SubjectForwarder (a value into one of LoginViewModel's streams) under the name the email sign-in uses. */
typealias ItemViewClickListener = SubjectForwarder
