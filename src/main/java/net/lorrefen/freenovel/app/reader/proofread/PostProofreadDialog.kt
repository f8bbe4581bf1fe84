/*
 * Shows a bottom-anchored dialog in which the user edits one paragraph of a chapter and submits
 * the edit as a proofreading correction. The fragment arguments supply the book id, chapter id,
 * paragraph index and original text, and the original text prefills the edit field. A submit click
 * reads the field and rejects text that matches the original, even after repeated spaces are
 * collapsed. Otherwise it disables the button and hands both texts to PostProofreadViewModel. The
 * view model's postProofreadResult is observed on the main thread: every result re-enables the
 * inputs, an error shows a toast, and success shows a toast and closes the dialog.
 */
package net.lorrefen.freenovel.app.reader.proofread

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.facebook.appevents.g_2

import com.elritix.data.transform.Transforms

import databinding.DialogPostProofreadBinding

import factory.ViewModelFactory

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.c_2
import io.reactivex.internal.operators.observable.j_2
import io.reactivex.internal.operators.observable.l0_2
import io.reactivex.internal.operators.observable.w_2

import java.util.concurrent.TimeUnit

import model.ErrorState
import model.LoadResult
import model.SuccessState

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.AppClickSpan

import okhttp3.internal.connection.m_2

import rxview.ClickObservable

import schedulers.AppSchedulers

import toast.ToastUtils

import util.ErrorMessageUtil
import util.ViewExtensions

class PostProofreadDialog : DialogFragment() {

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(28)).get(PostProofreadViewModel::class.java)
    }

    /**
     * Holds only the result-stream handling added in onViewCreated, and is cleared in
     * onDestroyView so that a result arriving later cannot reach a destroyed binding.
     */
    private val disposables = CompositeDisposable()

    /**
     * If the arguments or a key are missing, this and the two ids below fall back to emptyFlag,
     * which is 0.
     */
    private val mBookId by lazy {
        arguments?.getInt("book_id", emptyFlag) ?: emptyFlag
    }

    private val mChapterId by lazy {
        arguments?.getInt("chapter_id", emptyFlag) ?: emptyFlag
    }

    private val mIndexOfParagraph by lazy {
        arguments?.getInt("index_of_paragraph", emptyFlag) ?: emptyFlag
    }

    private val mContent by lazy {
        // Trimmed and stripped of newlines, the same normalisation the edited text gets before
        // comparison; missing content becomes an empty string.
        arguments?.getString("content", "")?.trim()?.replace("\n", "") ?: ""
    }

    companion object {
        const val emptyFlag = 0
    }

    private lateinit var mBinding: DialogPostProofreadBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            // With both flags off, back presses and outside touches leave the dialog open; the
            // close button and a successful submit call dismiss().
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.dialog_post_proofread, null, false)
        mBinding = DialogPostProofreadBinding.bind(view)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The dialog is full width and pinned to the bottom. FLAG_FULLSCREEN is cleared
            // because adjust-resize does not resize a fullscreen window, and the keyboard is
            // forced visible so the field sits just above it.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        mBinding.etProofread.run {
            requestFocus()
            g_2.setKeyboardShown(mBinding.etProofread, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //submit-result
        val proofreadResult = viewModel.postProofreadResult
        val emptyAction = c_2.c
        val subscribe = j_2(
                Transforms.asObservable(proofreadResult, proofreadResult).b(AppSchedulers.mainThread()),
                { result: LoadResult ->
                    mBinding.btnSubmit.isEnabled = true
                    mBinding.etProofread.isEnabled = true
                    // Every result re-enables the button that the submit path disabled; a state
                    // that is neither ErrorState nor SuccessState does nothing more.
                    when {
                        result.state is ErrorState -> {
                            // The toast text comes from ErrorMessageUtil, built from the error's
                            // code and desc.
                            requireContext().let { ctx ->
                                ToastUtils.show(
                                        context,
                                        ErrorMessageUtil.getErrorMessage(
                                                ctx,
                                                (result.state as ErrorState).code,
                                                (result.state as ErrorState).desc
                                        )
                                )
                            }
                        }
                        result.state == SuccessState -> {
                            ToastUtils.show(context, resources.getString(R.string.dialog_post_proofread_successful))
                            // Closing only on success keeps the user's edit in place for a retry
                            // after an error.
                            this.dismiss()
                        }
                    }
                }, emptyAction).c()
        disposables.add(subscribe)

        // close
        j_2(ClickObservable(mBinding.btnDialogClose), { _: Unit ->
            dismiss()
        }, emptyAction).c()

        // submit
        val btnSubmit = mBinding.btnSubmit
        val submitClicks = com.google.android.gms.internal.ads.a.u(btnSubmit, "btnSubmit", btnSubmit)
                .f(400L, TimeUnit.MICROSECONDS)
        // Each click maps to the field text, trimmed and with newlines removed, matching the form
        // mContent was stored in.
        val proofreadText = w_2(submitClicks, { _: Unit ->
            mBinding.etProofread.text.toString().trim().replace("\n", "")
        }, 0)
        // 用户未修改时，直接判断为无效。
        val validProofread = l0_2(proofreadText, filter@{ text: String ->
            if (text != mContent) {
                // 过滤一下用户输入，去除连续两个空格以上
                val filterText = if (text.isNotEmpty() && !text.isBlank()) {
                    // Collapses each run of spaces to one space, so "a   b  c" becomes "a b c".
                    // The first character is always kept, and the non-blank check above guarantees
                    // it exists. Only ' ' counts, so tabs and other whitespace are left as they
                    // are.
                    val sp = text.toCharArray()
                    val sb = StringBuilder("")
                    var lasCh = sp[0]
                    sb.append(lasCh)
                    var i = 1
                    while (i < sp.size) {
                        val ch = sp[i]
                        // lasCh advances only when a char is appended, so inside a run of spaces
                        // it stays ' ' and every further space is dropped.
                        if (!(lasCh == ' ' && ch == ' ')) {
                            sb.append(ch)
                            lasCh = ch
                        }
                        i++
                    }
                    sb.toString()
                } else {
                    text
                }

                // To pass, both the raw text and the collapsed text must differ from mContent. For
                // example, with original "a b", typing "a  b" differs in raw form but collapses to
                // "a b", so it is rejected.
                if (filterText != mContent) {
                    return@filter true
                }
            }
            // Reached when the text equals the original in either form; the toast explains why,
            // and the click is dropped.
            ToastUtils.show(requireContext(), requireContext().getString(R.string.dialog_post_proofread_submit_tips))
            false
        }, 1)
        j_2(validProofread, { _: String ->
            mBinding.btnSubmit.isEnabled = false
            // Sends the original paragraph and the field text trimmed only, so any newlines or
            // repeated spaces the user kept are submitted unchanged.
            viewModel.postProofread(mBookId, mChapterId, mIndexOfParagraph, mContent, mBinding.etProofread.text.toString().trim())
        }, emptyAction).c()

        // handle proofread change
        j_2(ViewExtensions.textChanges(mBinding.etProofread), { _: CharSequence ->
            mBinding.btnSubmit.isEnabled = mBinding.etProofread.text?.run {
                // Keeps submit disabled while the field is empty or whitespace only.
                isNotEmpty() && !isBlank()
            } ?: false
        }, emptyAction).c()

        // Prefills the field with the original paragraph, which is the text the unchanged-text
        // check compares against.
        mBinding.etProofread.setText(mContent)

        val spannableString = SpannableString(mBinding.dialogHelp.text)
        // The span covers dialogHelp from index 0 up to, but not including, its last character,
        // because the end index length - 1 is exclusive.
        spannableString.setSpan(
                AppClickSpan(
                        this,
                        Color.parseColor("#30000000"),
                        ContextCompat.getColor(requireContext(), R.color.colorAccent),
                        1
                ), 0, mBinding.dialogHelp.text.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mBinding.dialogHelp.text = spannableString
        m_2.d(mBinding.dialogHelp)
    }
}
