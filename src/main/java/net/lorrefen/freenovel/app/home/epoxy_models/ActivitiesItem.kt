package net.lorrefen.freenovel.app.home.epoxy_models

import android.widget.FrameLayout

/**
 * 高流量活动
 */
abstract class ActivitiesItem  protected constructor() : FrameLayout(null){
}
