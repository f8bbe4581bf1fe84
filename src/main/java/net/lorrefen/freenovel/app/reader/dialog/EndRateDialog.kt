/*
 * Dialog fragment that shows a rating widget for one book and sends the chosen score through a
 * BookDetailReviewViewModel. The book id comes from the "book_id" argument, or 0 when there are no
 * arguments. The view model and the id are lazy values built by EndRateViewModelFactory, so they
 * are resolved only when onViewCreated first reads them. mBinding is set in onCreateView, so it
 * must exist before onViewCreated and before either click listener runs. Cancel and submit both
 * use EndRateClickListener and are told apart by index.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.u_2
import androidx.fragment.app.DialogFragment
import app.binding.ScoreRateBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailReviewViewModel

@SensorsDataIgnoreTrackAppViewScreen
class EndRateDialog : DialogFragment() {
    private val viewModel: BookDetailReviewViewModel by lazy {
        EndRateViewModelFactory(this, 0).invoke() as BookDetailReviewViewModel
    }
    private val bookId: Int by lazy {
        EndRateViewModelFactory(this, 1).invoke() as Int
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // Sets the width to 83% of the screen, so a 1080 px wide screen gives 896 px, and the
        // height wraps the content. This is done in onStart, once the dialog and its window exist.
        getDialog()?.window?.setLayout((metrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    lateinit var mBinding: ScoreRateBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ScoreRateBinding.bind(inflater.inflate(R.layout.end_rate_frag, null, false))
        return mBinding.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.bookScore.run {
            bookId = this@EndRateDialog.bookId
            setViewModel(this@EndRateDialog.viewModel)
            scoreChangeListener = u_2(this@EndRateDialog, 21)
        }
        mBinding.rateCancel.setOnClickListener(EndRateClickListener(this, 0))
        mBinding.rateSubmit.setOnClickListener(EndRateClickListener(this, 1))
    }

}
