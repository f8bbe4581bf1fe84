package group.deny.snsauth

/**
 * The sign-in providers that AuthManager can run.
 */
enum class AuthType {
    AUTH_TYPE_FACEBOOK,
    AUTH_TYPE_GOOGLE,
    AUTH_TYPE_LINE,
    AUTH_TYPE_TWITTER,
}
