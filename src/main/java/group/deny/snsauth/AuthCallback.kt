package group.deny.snsauth

/**
 * The outcome of one provider sign-in, as AuthViewModel hands it to the observers.
 */
sealed class AuthCallback(val authType: AuthType)

/** The provider signed the user in; [token] holds what it returned (token, idToken, ...). */
class Succeed(val token: Map<String, String?>, authType: AuthType) : AuthCallback(authType)

/** The provider failed with [errorCode]. */
class Failure(val errorCode: Int, authType: AuthType) : AuthCallback(authType)

/** The sign-in was given up with [errorCode] (the user left, or the provider is not set up). */
class Canceled(val errorCode: Int, authType: AuthType) : AuthCallback(authType)
