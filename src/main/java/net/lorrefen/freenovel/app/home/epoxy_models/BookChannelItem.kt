package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/**
 * 推荐页频道书籍
 */
abstract class BookChannelItem  protected constructor(context: Context) : FrameLayout(context, null, 0){
}
