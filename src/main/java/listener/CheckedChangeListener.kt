package listener

import android.widget.RadioGroup
import net.lorrefen.freenovel.app.comment.dialog.CommentReportDialog

/** The comment report dialog's reason choice; [kind] marks the call site. A chosen reason marks the report button. */
class CheckedChangeListener(private val dialog: CommentReportDialog, private val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        dialog.mBinding.btnReport.isSelected = checkedId > 0
    }
}
