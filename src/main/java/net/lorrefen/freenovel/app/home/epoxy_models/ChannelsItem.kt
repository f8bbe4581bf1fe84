package net.lorrefen.freenovel.app.home.epoxy_models

import android.widget.FrameLayout

/**
 * 频道
 */
abstract class ChannelsItem  protected constructor() : FrameLayout(null){
}
