package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/**
 * topic 主播
 */
abstract class TopicStreamerItem  protected constructor(context: Context) : FrameLayout(context, null, 0){

}
