/*
 * Collects feedback text and up to four image paths, then sends them in two phases. First each
 * image is uploaded in list order; after the last upload, the text is submitted with the returned
 * ids as a JSON array. Small helper classes beside this one drive the chain by calling back into
 * the internal methods here, so those methods and imagePaths are the shared state.
 * callUploadImageAt feeds each success back into itself with the next index. The upload and submit
 * steps check isAdded, and delayed work is dropped in onDestroyView, so a page closed mid-chain
 * stops quietly.
 */
package com.bramenia.tutor.module.feedback

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.helper2.afterTextChanged
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.feedback.api.FeedbackApi
import com.bramenia.tutor.module.feedback.ui.FeedbackImageView
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory
import com.google.gson.Gson

/**
 * 意见反馈：输入文字，可附最多 [MAX_IMAGE_COUNT] 张图片；图片先逐张上传，再把图片 ID 随文字一起提交。
 * The listeners and callbacks beside this class (SubmitClickListener, ImageUploadCallback,
 * SubmitCallback, ...) drive the steps; FeedbackPermissions guards the storage access.
 */
class FeedbackFragment : BaseFragment() {

    /**
     * Its order is both display order and upload order. Through the picker result, entries stay
     * unique and at most MAX_IMAGE_COUNT.
     */
    internal val imagePaths: MutableList<String> = ArrayList()

    /**
     * Runs the delayed dialog close; cleared in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var imagesContainer: LinearLayout? = null
    private var addImageView: View? = null

    override val layoutId: Int
        get() = R.layout.tutor_fragment_feedback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picked paths survive a re-creation as JSON, in the same form as the submit's image ids.
        savedInstanceState?.getString(KEY_IMAGE_PATHS)?.let {
            // A null result, such as from a stored "null", adds nothing; entries are appended to
            // whatever the list already holds.
            val saved: List<String>? = Gson().fromJson(it, ImageListTypeToken().type)
            if (saved != null) imagePaths.addAll(saved)
        }
        imagesContainer = view.findViewById(R.id.imagesContainer)
        addImageView = view.findViewById(R.id.addImageBtn)
        addImageView?.setOnClickListener(AddImageClickListener(this))
        view.findViewById<View>(R.id.submitBtn).setOnClickListener(SubmitClickListener(this))
        val inputText = view.findViewById<EditText>(R.id.inputTextView)
        val enabledListener = SubmitEnabledListener(this)
        inputText.afterTextChanged(enabledListener)
        // Runs once with the current text, so the submit button's state matches restored text
        // before any edit.
        enabledListener.invoke(inputText.text.toString())
        renderImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_IMAGE_PATHS, Gson().toJson(imagePaths))
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** The add button: picks images once storage permission is held. */
    internal fun callAddImage() {
        // With four images attached, the picker is not opened.
        if (imagePaths.size >= MAX_IMAGE_COUNT) {
            ToastUtils.show(context, "最多只能添加${MAX_IMAGE_COUNT}张图片")
            return
        }
        PickImageAction(this).invoke()
    }

    /** Opens the picker for the images still allowed. */
    internal fun pickImage() {
        // The picker is told how many more are allowed: with 1 image held it may return up to 3.
        launch(
            MediatorImageViewerFactory.getFragmentClass(),
            MediatorImageViewerFactory.buildArguments(MAX_IMAGE_COUNT - imagePaths.size, true),
            IMAGE_PICKER_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The result is filtered again, so duplicates are skipped and the cap still holds.
                // Example: with 3 held and 2 new paths returned, only the first is added.
                data?.getStringArrayExtra(EXTRA_PICKED_IMAGES)?.forEach {
                    if (imagePaths.size < MAX_IMAGE_COUNT && !imagePaths.contains(it)) imagePaths.add(it)
                }
                renderImages()
            }
            // A cancelled pick ends here too and leaves the list as it was.
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    internal fun removeImage(path: String) {
        imagePaths.remove(path)
        renderImages()
    }

    /** The submit button: blank text is refused; with images the storage permission comes first. */
    internal fun callSubmit() {
        // Trimmed, so text of only spaces is refused with a toast.
        val text = requireView().findViewById<EditText>(R.id.inputTextView).text.toString().trim()
        if (text.isEmpty()) {
            ToastUtils.show(context, "请输入反馈内容")
            return
        }
        // Without a dialog nothing is sent.
        val dialog = showStatusDialog(R.string.tutor_do_sending) ?: return
        if (imagePaths.isEmpty()) {
            // With no images the upload phase is skipped and an empty id list is sent.
            doSubmit(dialog, text, emptyList())
        } else {
            RetrySubmitAction(this, dialog, text).invoke()
        }
    }

    /** Uploads the images one by one, then submits the text with their ids. */
    internal fun doSubmitWithImage(dialog: Dialog, text: String) {
        // A fresh id list starts the chain at index 0; UploadCompleteCallback gets the ids once
        // the last image is through.
        callUploadImageAt(dialog, 0, ArrayList(), UploadCompleteCallback(this, dialog, text), UploadFailedAction(this, dialog))
    }

    /**
     * Uploads imagePaths[index]; each success calls this again with the next index, and past the
     * last image the collected ids go to onComplete.
     */
    internal fun callUploadImageAt(
        dialog: Dialog,
        index: Int,
        uploadedImageIds: MutableList<String>,
        onComplete: (List<String>) -> Unit,
        onFailure: (() -> Unit)?
    ) {
        // Stops the chain once the fragment has left, so no later upload or submit starts.
        if (!isAdded) return
        // Example with two images: index 0 uploads, and its callback adds the id and calls index
        // 1, which does the same. Index 2 then reaches this branch and hands over both ids in
        // order. With an empty list, index 0 completes at once.
        if (index >= imagePaths.size) {
            onComplete(uploadedImageIds)
            return
        }
        ImageUploadHelper.uploadTutorImage(
            imagePaths[index],
            ImageUploadCallback(this, uploadedImageIds, dialog, index, onComplete, onFailure)
        )
    }

    internal fun doSubmit(dialog: Dialog, text: String, imageIds: List<String>) {
        if (!isAdded) return
        // Image ids go as a JSON array string, "[]" when there are none.
        FeedbackApi(this).submitFeedback(
            AppInfoHelper.getProductId(),
            text,
            "",
            deviceInfo(),
            Gson().toJson(imageIds, ImageIdsTypeToken().type),
            SubmitCallback(this, dialog)
        )
    }

    /** Leaves the result in the dialog for a moment, then closes it (and the page when finish). */
    internal fun dismissProgressDialogDelay(finish: Boolean) {
        // Runs RESULT_SHOW_MILLIS (1000 ms) later; onDestroyView cancels it if the view goes
        // first.
        handler.postDelayed(DeferredUpdateRunnable(this, finish), RESULT_SHOW_MILLIS)
    }

    internal fun onExternalStoragePermissionDenied() {
        ToastUtils.show(context, "需要存储权限才能添加图片")
    }

    internal fun onExternalStoragePermissionNeverAskAgain() {
        ToastUtils.show(context, "请在系统设置中允许存储权限")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so FeedbackPermissions can act on the result of its own request.
        FeedbackPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    private fun renderImages() {
        val container = imagesContainer ?: return
        // Rebuilt from scratch on every change, so the tags always match the current list.
        container.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.tutor_feedback_image_size)
        imagePaths.forEachIndexed { position, path ->
            val imageView = FeedbackImageView(requireContext())
            // Example: an image size of 160 px leaves a 20 px gap to the right of each image.
            imageView.layoutParams = LinearLayout.LayoutParams(size, size).apply { rightMargin = size / 8 }
            imageView.setImage(path)
            imageView.findViewById<ImageView>(R.id.imageView)?.apply {
                // The position tells the preview click which image was tapped. The delete button
                // carries the path instead, so removal does not depend on positions that shift.
                tag = position
                setOnClickListener(ImageClickListener(this@FeedbackFragment))
            }
            imageView.findViewById<View>(R.id.deleteBtn)?.apply {
                tag = path
                setOnClickListener(RemoveImageClickListener(this@FeedbackFragment))
            }
            container.addView(imageView)
        }
        // Hidden at four images and shown again after a removal.
        addImageView?.visibility = if (imagePaths.size < MAX_IMAGE_COUNT) View.VISIBLE else View.GONE
    }

    /**
     * Manufacturer, model and Android release, joined as one line of text.
     */
    private fun deviceInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"

    companion object {
        const val MAX_IMAGE_COUNT = 4
        private const val IMAGE_PICKER_REQUEST_CODE = 100
        private const val RESULT_SHOW_MILLIS = 1000L
        private const val KEY_IMAGE_PATHS = "feedback.image_paths"
        /**
         * The key under which the picker's result intent carries the chosen paths; both sides must
         * use the same string.
         */
        private const val EXTRA_PICKED_IMAGES = "com.bramenia.mediator.imageviewer.PICKED_IMAGES"
    }
}
