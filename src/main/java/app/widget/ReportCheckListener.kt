package app.widget

import android.widget.RadioGroup
import net.lorrefen.freenovel.app.bookdetail.BookReportDialog

/** The report dialog's reason choice; [kind] marks the call site. A chosen reason marks the send button. */
class ReportCheckListener(private val dialog: BookReportDialog, private val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        dialog.mBinding.bookReportButton.isSelected = checkedId > 0
    }
}
