package net.lorrefen.freenovel.app.home.epoxy_models

import android.widget.FrameLayout

/**
 * 主播
 */
abstract class StreamerItem  protected constructor() : FrameLayout(null){

}
