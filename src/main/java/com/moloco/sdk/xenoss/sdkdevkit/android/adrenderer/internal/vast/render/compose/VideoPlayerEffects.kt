package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.l_2
import androidx.compose.ui.Modifier
import app.util2.DimenUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.h_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/*
 * Stand-in (Moloco ad SDK, not served): the effects of the VAST video player's composable
 * (DimenUtils.videoPlayer) under the names the code calls.
 */

/** The context the player's coroutine scope is made with. */
object C {
    @JvmField
    val m: CoroutineContext = EmptyCoroutineContext
}

/** Starts the player once it is remembered. */
fun `B$d`(player: h_2, unused: Any?): suspend CoroutineScope.() -> Unit = { player.a.playing = player.a.uri != null }

/** Loads [uri] and seeks to [seekToMillis]; plays when [play] says so. */
fun `B$e`(player: h_2, uri: String, seekToMillis: u_2, play: u_2, unused: Any?): suspend CoroutineScope.() -> Unit = {
    player.a.uri = uri
    player.a.positionMillis = (seekToMillis.a as? Number)?.toLong() ?: 0L
    player.a.playing = play.a == true
}

/** Plays or pauses as [play] says. */
fun `B$f`(player: h_2, play: u_2, unused: Any?): suspend CoroutineScope.() -> Unit = { player.a.playing = play.a == true }

/** Mutes or unmutes. */
fun `B$g`(player: h_2, isMute: Boolean, unused: Any?): suspend CoroutineScope.() -> Unit = { player.a.muted = isMute }

/** The player's DisposableEffect: reports playing/visible/progress while it lives, releases the player when it leaves. */
@Suppress("UNCHECKED_CAST")
class d_2(
    private val player: h_2,
    private val scope: CoroutineScope,
    private val secondSavedState: MutableState<*>,
    private val firstSavedState: MutableState<*>,
    private val isPlaying: State<*>,
    private val isVisible: State<*>,
    private val onProgress: State<*>,
    private val onError: State<*>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        (isPlaying.value as? (Boolean) -> Unit)?.invoke(player.a.playing)
        return object : DisposableEffectResult {
            override fun dispose() {
                player.a.release()
            }
        }
    }
}

/** The AndroidView factory: the player's own view. */
class e_2(private val view: View, private val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View = view
}

/** Recomposes DimenUtils.videoPlayer with the same arguments. */
class f_2(
    private val uri: String,
    private val isStreamingEnabled: Boolean,
    private val play: u_2,
    private val seekToMillis: u_2,
    private val isMute: Boolean,
    private val isPlaying: Function1<*, *>,
    private val isVisible: Function1<*, *>,
    private val playerParams: p_2,
    private val onProgressChanged: Function1<*, *>,
    private val onError: Function1<*, *>,
    private val modifier: Modifier,
    private val changed: Int,
) : (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, force: Int) {
        DimenUtils.videoPlayer(
            uri, isStreamingEnabled, play, seekToMillis, isMute, isPlaying, isVisible, playerParams,
            onProgressChanged, onError, modifier, composer, changed or 1,
        )
    }
}
