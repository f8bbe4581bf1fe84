/*
 * Lets a plain (Any?) -> Any? function serve as a ValueConsumer or a ValueMapper, with type
 * choosing the class the function is cast to before it runs. The caller must pair each type with a
 * function of the matching class, or the cast throws ClassCastException. The function then picks
 * its own behaviour from its own state, such as the id of a ResetPwdActions.
 */
package app.settings.email

import androidx.compose.ui.text.p_2
import app.func.ValueConsumer
import app.func.ValueMapper
import app.login.ui.LoginFormObserver
import app.player.ChapterResultHandler
import app.player.PlaybackResultHandler
import app.player.PlayerErrorHandler
import app.player.PlaylistHandler
import app.player.PlaylistStoreAction

class ResetPwdDispatcher(private val function: (Any?) -> Any?, private val type: Int) : ValueConsumer<Any>, ValueMapper<Any, Any> {
    /**
     * Any result from invoke is dropped. Types 1 and 9 have no branch of their own, so, like any
     * type above 28 or below 0, they land in else and need a LoginFormObserver.
     */
    override fun accept(p0: Any?) {
        when (type) {
            0 -> (function as ResetPwdActions).invoke(p0)
            2 -> (function as ResetPwdActions).invoke(p0)
            3 -> (function as ResetPwdActions).invoke(p0)
            4 -> (function as ResetPwdActions).invoke(p0)
            5 -> (function as ResetPwdActions).invoke(p0)
            6 -> (function as ResetPwdActions).invoke(p0)
            7 -> (function as ResetPwdActions).invoke(p0)
            8 -> (function as ResetPwdActions).invoke(p0)
            10 -> (function as ResetPwdActions).invoke(p0)
            11 -> (function as ChapterResultHandler).invoke(p0)
            12 -> (function as ChapterResultHandler).invoke(p0)
            13 -> (function as PlaybackResultHandler).invoke(p0)
            14 -> (function as PlayerErrorHandler).invoke(p0)
            15 -> (function as PlaylistStoreAction).invoke(p0)
            16 -> (function as PlayerErrorHandler).invoke(p0)
            17 -> (function as p_2).invoke(p0)
            18 -> (function as PlaylistStoreAction).invoke(p0)
            19 -> (function as PlaylistHandler).invoke(p0)
            20 -> (function as PlayerErrorHandler).invoke(p0)
            21 -> (function as PlaylistHandler).invoke(p0)
            22 -> (function as PlayerErrorHandler).invoke(p0)
            23 -> (function as PlayerErrorHandler).invoke(p0)
            24 -> (function as PlayerErrorHandler).invoke(p0)
            25 -> (function as PlayerErrorHandler).invoke(p0)
            26 -> (function as LoginFormObserver).invoke(p0)
            27 -> (function as LoginFormObserver).invoke(p0)
            28 -> (function as LoginFormObserver).invoke(p0)
            else -> (function as LoginFormObserver).invoke(p0)
        }
    }

    /**
     * Both branches cast to ResetPwdActions, so type does not change what apply does; the
     * function's result is returned to the caller.
     */
    override fun apply(p0: Any): Any? = when (type) {
        1 -> (function as ResetPwdActions).invoke(p0)
        else -> (function as ResetPwdActions).invoke(p0)
    }
}
