/*
 * Puts the status dialog into the image-upload failure state: it sets the message, hides the
 * progress bar and shows the cross image. It then asks the fragment to dismiss the dialog with
 * false, the same flag used when a submit fails.
 */
package com.bramenia.tutor.module.feedback

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 图片上传失败后的回调
 */
internal class UploadFailedAction(
    private val fragment: FeedbackFragment,
    private val dialog: Dialog
) : () -> Unit {

    override operator fun invoke() {
        showUploadFailed()
    }

    /**
     * 显示上传失败状态并延迟关闭对话框
     */
    fun showUploadFailed() {
        val msgView: TextView = dialog.findViewById(R.id.tutor_tv_dialog_msg) as TextView
        msgView.text = "上传图片失败"

        val progressBar: ProgressBar = dialog.findViewById(R.id.tutor_progress_bar) as ProgressBar
        progressBar.visibility = View.INVISIBLE

        val imageView: ImageView = dialog.findViewById(R.id.tutor_image) as ImageView
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(R.drawable.tutor_wrong)

        // Unlike the success path in SubmitCallback, the input text and images are not cleared
        // here.
        fragment.dismissProgressDialogDelay(false)
    }
}
