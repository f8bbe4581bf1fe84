/*
 * A bare FrameLayout with the three standard view constructors and no content or behavior of its
 * own.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LoadingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr)
