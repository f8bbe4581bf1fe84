package net.lorrefen.freenovel.app.home.epoxy_models

import android.widget.FrameLayout

/**
 * 全部排行
 */
abstract class AllRankingsItem  protected constructor() : FrameLayout(null){
}
