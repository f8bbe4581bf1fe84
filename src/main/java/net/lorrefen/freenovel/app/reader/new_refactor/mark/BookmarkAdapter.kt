/*
 * Binds each bookmark row to the chapter title, the trimmed description and the creation time,
 * formatted with a minute-precision pattern in the app's locale. selectMode sets the description
 * colour and the divider background.
 */
package net.lorrefen.freenovel.app.reader.new_refactor.mark

import androidx.core.content.ContextCompat
import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import net.lorrefen.freenovel.R
import config.AppConfig

class BookmarkAdapter(layoutResId: Int) : BaseQuickAdapter<Bookmark, BaseViewHolder>(layoutResId) {
  /**
   * convert reads this flag each time a row is bound. Rows that were bound before it changes keep
   * their old colours until they are bound again.
   */
  var selectMode: Boolean = false

  override fun convert(holder: BaseViewHolder, item: Bookmark) {
    holder.setText(R.id.title, item.chapterTitle)
        .setText(R.id.desc, item.markDesc.trim())
        .setText(R.id.time, SimpleDateFormat(mContext.resources.getString(R.string.datetime_format_minute), AppConfig.getCurrentLocale()).run {
          val calendar = Calendar.getInstance().apply {
            timeInMillis = item.createTime
          }
          format(calendar.time)
        })
        .setTextColor(R.id.desc, if (selectMode) ContextCompat.getColor(mContext, R.color.color_A3A1A6) else ContextCompat.getColor(mContext, R.color.color_22162E))
        .setBackgroundRes(R.id.line, if (selectMode) R.color.color_1afff else R.color.color_EDEDED)
  }

}
