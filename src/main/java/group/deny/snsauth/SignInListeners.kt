package group.deny.snsauth

/**
 * The sign-in listeners of [AuthManager] as app.login.ui.LoginFragment implements them. Each can
 * also be invoked as bindemail.EmailStateObserver kind 2 calls it (success, cancel, failure).
 */
interface StatusListener {
    fun onSuccess(
        platId: Int,
        accessToken: String?,
        uId: String?,
        nickName: String?,
        avatarURL: String?,
        gender: String?,
        additionInfo: Map<String, Any>?
    )

    fun onPlatformMsg(platId: Int, status: Any?)

    fun onLoginFailed(platId: Int, errorCode: String?, errorData: Any?)

    /** A failed sign-in with its error code. */
    operator fun invoke(errorCode: Int, authType: AuthType) = onLoginFailed(authType.ordinal, errorCode.toString(), null)
}

interface CancelListener {
    fun onCancel(platId: Int)

    operator fun invoke(errorCode: Int, authType: AuthType) = onCancel(authType.ordinal)
}

interface PendingListener {
    fun onLoginPending(platId: Int)
}

/** Hands a provider's success to [listener]: its access token ("token") and all it returned. */
@Suppress("UNCHECKED_CAST")
internal fun succeed(listener: StatusListener?, result: Succeed): Unit? = listener?.onSuccess(
    result.authType.ordinal, result.token["token"], null, null, null, null, result.token.filterValues { it != null } as Map<String, Any>
)
