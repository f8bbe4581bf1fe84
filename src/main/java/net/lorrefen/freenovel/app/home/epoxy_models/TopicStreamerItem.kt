package net.lorrefen.freenovel.app.home.epoxy_models

import android.widget.FrameLayout

/**
 * topic 主播
 */
abstract class TopicStreamerItem  protected constructor() : FrameLayout(null){

}
