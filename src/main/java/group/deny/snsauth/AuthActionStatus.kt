package group.deny.snsauth

/**
 * How a provider sign-in ended, as AuthManager.statusListener reports it.
 */
enum class AuthActionStatus {
    SUCCEED,
    FAILED,
}
