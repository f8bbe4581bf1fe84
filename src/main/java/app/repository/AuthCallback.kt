package app.repository

import com.elritix.data.network.model.AuthModel
import app.util2.DimenUtils

// Converts an auth response for the given login type and hands the result to the store context.
class AuthCallback(
    val host: AccountAuthService,
    val authType: Int,
) : (Any?) -> Unit {
    /**
     * Login types 2 and 3 both map with code 6, and any type above 4 uses code 4; the code passed
     * to toUserEntity differs from authType.
     */
    override fun invoke(p1: Any?) {
        // The cast throws if the response is not an AuthModel, and then no user info is stored.
        val model = p1 as AuthModel
        when (authType) {
            0 -> host.store.database.saveUser(DimenUtils.toUserEntity(model, 0))
            1 -> host.store.database.saveUser(DimenUtils.toUserEntity(model, 2))
            2 -> host.store.database.saveUser(DimenUtils.toUserEntity(model, 6))
            3 -> host.store.database.saveUser(DimenUtils.toUserEntity(model, 6))
            4 -> host.store.database.saveUser(DimenUtils.toUserEntity(model, 3))
            else -> host.store.database.saveUser(DimenUtils.toUserEntity(model, 4))
        }
    }
}
