/*
 * Turns the feedback submit outcome into the status dialog's final state. On a result it shows the
 * success message and tick, empties the input field and the fragment's imagePaths, and asks the
 * fragment to dismiss the dialog with true. On a NetApiException it shows the failure message and
 * cross, keeps the input, and dismisses with false.
 */
package com.bramenia.tutor.module.feedback

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

/**
 * 提交结果回调
 */
class SubmitCallback internal constructor(
    private val fragment: FeedbackFragment,
    private val dialog: Dialog
) : BooleanResultCallback() {

    override fun onResult(data: Boolean) {
        showSubmitResult(true)
    }

    /**
     * 显示提交成功结果
     */
    private fun showSubmitResult(isSuccess: Boolean) {
        val msgView: TextView = dialog.findViewById(R.id.tutor_tv_dialog_msg) as TextView
        msgView.text = "提交成功"

        val progressBar: ProgressBar = dialog.findViewById(R.id.tutor_progress_bar) as ProgressBar
        progressBar.visibility = View.INVISIBLE

        val imageView: ImageView = dialog.findViewById(R.id.tutor_image) as ImageView
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.tutor_right)

        // requireView throws when the fragment's view no longer exists, so this must run while the
        // view is alive.
        val inputText: EditText = fragment.requireView().findViewById(R.id.inputTextView) as EditText
        inputText.setText("")
        fragment.imagePaths.clear()

        fragment.dismissProgressDialogDelay(true)
    }

    override fun shouldIgnoreError(error: NetApiException): Boolean {
        val msgView: TextView = dialog.findViewById(R.id.tutor_tv_dialog_msg) as TextView
        msgView.text = "提交失败"

        val progressBar: ProgressBar = dialog.findViewById(R.id.tutor_progress_bar) as ProgressBar
        progressBar.visibility = View.INVISIBLE

        val imageView: ImageView = dialog.findViewById(R.id.tutor_image) as ImageView
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.tutor_wrong)

        fragment.dismissProgressDialogDelay(false)
        // Returns true for every NetApiException, after the dialog already shows the failure.
        return true
    }
}
