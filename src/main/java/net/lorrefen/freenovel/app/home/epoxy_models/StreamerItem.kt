package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/**
 * 主播
 */
abstract class StreamerItem  protected constructor(context: Context) : FrameLayout(context, null, 0){

}
