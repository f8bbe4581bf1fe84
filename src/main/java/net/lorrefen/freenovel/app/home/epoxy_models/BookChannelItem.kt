package net.lorrefen.freenovel.app.home.epoxy_models

import android.widget.FrameLayout

/**
 * 推荐页频道书籍
 */
abstract class BookChannelItem  protected constructor() : FrameLayout(null){
}
