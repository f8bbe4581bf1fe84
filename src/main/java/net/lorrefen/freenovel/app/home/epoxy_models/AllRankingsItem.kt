package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/**
 * 全部排行
 */
abstract class AllRankingsItem  protected constructor(context: Context) : FrameLayout(context, null, 0){
}
