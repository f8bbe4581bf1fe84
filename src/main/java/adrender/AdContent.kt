package adrender

import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2

/** Draws a VAST ad's layout data; Moloco's renderer data (a stand-in) holds nothing to draw here. */
object AdContent {
    @Composable
    fun Show(layoutData: r_2) {
    }
}
