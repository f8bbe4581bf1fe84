/*
 * Binds PremiumDetail rows for a multi-type list adapter. The constructor type picks one of two
 * layouts: type 0 shows only a date header from desc, and any other value shows a full entry with
 * description, expiry and coin amount.
 */
package app.premium

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.model.PremiumDetail
import net.lorrefen.freenovel.R
import app.res2.StringResources

class PremiumItemProvider(private val type: Int) : BaseItemProvider<PremiumDetail, BaseViewHolder>() {

    /**
     * View type 1 goes with the date layout and 2 with the detailed one, so a provider built with
     * 0 and one built with a nonzero type can register side by side.
     */
    override fun viewType() = if (type == 0) 1 else 2

    override fun layout() = if (type == 0) R.layout.item_premium_date else R.layout.item_premium

    override fun convert(helper: BaseViewHolder, item: PremiumDetail, position: Int) {
        if (type == 0) {
            helper.setText(R.id.premium_date, item.desc)
        } else {
            // endTime is in seconds, so it is multiplied by 1000 for Date's milliseconds; for
            // example, 1500 becomes 1500000 ms.
            helper.setText(R.id.description, item.type)
                    .setText(R.id.expired_date, String.format(mContext.getString(R.string.premium_list_deadline_hint),
                            SimpleDateFormat(mContext.getString(StringResources.datetime_format_seconds), Locale.ENGLISH).format(Date(item.endTime * 1000L))))
                    .setText(R.id.premium_coin, String.format("+%s", item.coin))

            // An entry is active only when remain is above zero and status equals 1; otherwise its
            // text turns grey and the status view is hidden.
            val status = item.remain > 0 && item.status == 1
            helper.setTextColor(R.id.description, if (status) Color.parseColor("#3C3C3B") else Color.parseColor("#9B9B9B"))
            helper.setTextColor(R.id.premium_coin, if (status) Color.parseColor("#3C3C3B") else Color.parseColor("#9B9B9B"))
            helper.setGone(R.id.status, !status)
        }
    }
}
