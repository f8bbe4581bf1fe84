package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/**
 * 频道
 */
abstract class ChannelsItem  protected constructor(context: Context) : FrameLayout(context, null, 0){
}
