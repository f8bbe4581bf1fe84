package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/**
 * 高流量活动
 */
abstract class ActivitiesItem  protected constructor(context: Context) : FrameLayout(context, null, 0){
}
