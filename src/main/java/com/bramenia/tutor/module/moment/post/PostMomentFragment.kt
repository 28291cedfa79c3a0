/*
 * Lets the user write a moment of text with up to nine images, taken by camera or picked in an
 * image viewer, then uploads each image and publishes the text with the returned image ids. Images
 * live in imagePaths and are shown in a grid through ImageAdapter; selectedImagePaths marks the
 * picked subset, and only that subset makes submit ask for storage permission first. Posting runs
 * post, then uploadImageIfNeed, which checks that every file still exists and starts
 * ImageCompressTask on a thread pool. The task's id list goes to UploadedImagesCallback, and
 * doPost checks the ids before publishing. Permission checks go through PermissionHelper and the
 * PermissionsDispatcher annotations, and permissionUsage records which storage flow is waiting.
 */
package com.bramenia.tutor.module.moment.post

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.BaseAdapter
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.bramenia.android.common.helper2.afterTextChanged
import com.bramenia.android.common.helper2.addOnSoftKeyBoardVisibleChangedListener
import com.bramenia.android.common.util.FileUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.common.widget.pressable.PressableImageView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.oss.TutorImageOSS
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.avatar.BitmapUtils
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.permission.PermissionHelper
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.api.MomentApiImpl
import kotlinx.android.synthetic.main.tutor_fragment_post_moment.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import java.io.File

@RuntimePermissions
class PostMomentFragment : BaseViewFragment() {

    /**
     * Records which action a pending storage permission request serves, either picking images or
     * submitting picked ones; UNKNOWN means none is pending.
     */
    internal enum class ExternalStoragePermissionUsage {
        UNKNOWN,
        PICK_IMAGE,
        SUBMIT
    }

    /**
     * Target file of the last camera launch, kept so onActivityResult can add it once the camera
     * returns.
     */
    private var cameraImageFile: File? = null
    /**
     * Set to SUBMIT in post and reset to UNKNOWN after each picker launch or upload attempt,
     * including a failed file check.
     */
    internal var permissionUsage = ExternalStoragePermissionUsage.UNKNOWN
    private var imageAdapter: ImageAdapter? = null
    /**
     * Every image shown and uploaded, in grid order; addImages replaces this list with a new one,
     * while removeImage changes it in place.
     */
    internal var imagePaths = mutableListOf<String>()
    // images that came from the picker, which need the storage permission on submit
    private var selectedImagePaths = mutableListOf<String>()

    /**
     * One instance of each listener is shared by all grid cells, and each cell's tag tells the
     * listener which cell was tapped.
     */
    internal val removeClickListener = RemoveImageClickListener(this)
    internal val itemClickListener = ImageClickListener(this)

    override val layoutId: Int get() = R.layout.tutor_fragment_post_moment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before the view is inflated so the window resizes around the soft keyboard instead
        // of covering the input.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postBtn.setOnClickListener(CameraClickListener(this))
        // Stays disabled until updatePostBtnState sees text or at least one image.
        postBtn.isEnabled = false
        inputTextView.afterTextChanged(TextSubmitHandler(this))
        takePhotoBtn.setOnClickListener(UploadClickListener(this))
        pickPhotoBtn.setOnClickListener(PickImageClickListener(this))

        imageAdapter = ImageAdapter()
        imagesGrid.adapter = imageAdapter
        imagesGrid.setOnTouchListener(InputTouchListener(this))

        activity?.addOnSoftKeyBoardVisibleChangedListener(InputFocusListener(this))
    }

    private inner class ImageAdapter : BaseAdapter() {
        override fun getItem(position: Int) = getImagePath(position)

        override fun getItemId(position: Int) = position.toLong()

        override fun getCount(): Int = imagePaths.size

        fun getImagePath(position: Int) = imagePaths[position]

        /**
         * The remove button is looked up with findViewById on every bind, because no view holder
         * is kept.
         */
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled cells are reused; a new cell gets a square layout of imageSize by
            // imageSize.
            val convertView = convertView as PostImageView? ?: PostImageView(parent.context).apply {
                layoutParams = AbsListView.LayoutParams(imageSize, imageSize)
            }
            val item = getImagePath(position)
            convertView.apply {
                // The cell carries its position, but the remove button carries the path, so
                // removal works by value even after positions shift.
                tag = position
                setOnClickListener(itemClickListener)
                setImage(item)
            }
            convertView.findViewById<PressableImageView>(R.id.removeBtn)!!.run {
                tag = item
                setOnClickListener(removeClickListener)
            }
            return convertView
        }
    }

    internal fun takePhotoWithPermissionDesc() {
        PermissionHelper.ensurePermission(
            context,
            PermissionHelper.PermissionType.CAMERA_PERMISSION,
            TakePhotoAction(this)
        )
    }

    internal fun pickImageWithPermissionDesc() {
        PermissionHelper.ensurePermission(
            context,
            PermissionHelper.PermissionType.EXTERNAL_STORAGE_PERMISSION,
            PickImageAction(this)
        )
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun takePhoto() {
        // With no activity nothing happens; the file is stored before launch so the result can
        // find it, and a null file launches nothing.
        activity?.let { activity ->
            cameraImageFile = FileUtils.createFile(FileUtils.FileType.IMG)
            cameraImageFile?.let { file ->
                startActivityForResult(
                    ServiceLocator.getExternalStoragePermission().createFileIntent(activity, file),
                    CAMERA_REQUEST_CODE
                )
            }
        }
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    internal fun onCameraShowRationale(request: PermissionRequest) {
        context?.let {
            PermissionHelper.runRequestFallback(it, request)
        }
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    internal fun onCameraNeverAskAgain() {
        context?.let(PermissionHelper::showCameraPermissionDialogSimple)
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    internal fun pickImage() {
        launch(
            MediatorImageViewerFactory.getFragmentClass(),
            MediatorImageViewerFactory.buildArguments(
                MAX_PICK_IMAGE_COUNT,
                true
            ),
            IMAGE_PICKER_REQUEST_CODE
        )
        // Once the picker is launched, the pick flow is finished, so the marker is cleared.
        permissionUsage = ExternalStoragePermissionUsage.UNKNOWN
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    internal fun onExternalStoragePermissionNeverAskAgain() {
        ServiceLocator.getExternalStoragePermission().onExternalStoragePermissionNeverAskAgain(context)
    }

    internal fun post() {
        // For example, 1000 characters pass and 1001 are rejected with a toast.
        if (inputTextView.text.length > MAX_INPUT_COUNT) {
            ToastUtils.show(this, "超过最大字数限制")
            return
        }

        // Camera shots are never in selectedImagePaths, so a post with only camera images or only
        // text skips the storage permission check.
        if (selectedImagePaths.isNotEmpty()) {
            permissionUsage = ExternalStoragePermissionUsage.SUBMIT
            uploadImageIfNeedWithPermissionDesc()
        } else {
            uploadImageIfNeed()
        }
    }

    private fun uploadImageIfNeedWithPermissionDesc() {
        PermissionHelper.ensurePermission(
            context,
            PermissionHelper.PermissionType.EXTERNAL_STORAGE_PERMISSION,
            UploadImageAction(this)
        )
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    internal fun uploadImageIfNeed() {
        // all() is true on an empty list, so a text-only post passes this check.
        if (!isImageFilesExist()) {
            ToastUtils.show(this, "没有找到你要发布的图片")
            permissionUsage = ExternalStoragePermissionUsage.UNKNOWN
            return
        }

        showStatusDialog(R.string.tutor_do_sending)

        // The task receives imagePaths and returns ids in the same order, or an empty list on any
        // failure.
        ImageCompressTask(UploadedImagesCallback(this))
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imagePaths)
        permissionUsage = ExternalStoragePermissionUsage.UNKNOWN
    }

    private fun isImageFilesExist() = imagePaths.all { FileUtils.isFileExists(it) }

    internal fun doPost(uploadedImageIds: List<String>) {
        // compressImages returns an empty list when any image load or upload throws, so a size mismatch
        // means at least one image failed. Posting with fewer ids would publish the moment without
        // some of its images. With no images, both sizes are 0 and a text-only post goes ahead.
        if (uploadedImageIds.size != imagePaths.size) {
            dismissStatusDialog()
            ApiErrorHelper.showDefaultError()
            return
        }

        MomentApiImpl(this as AuthProvider).publishMoment(
            inputTextView.text.toString().trim(),
            uploadedImageIds,
            ImageUploadCallback(this)
        )
    }

    private class ImageCompressTask(
        private val completeListener: (List<String>) -> Unit
    ) : AsyncTask<List<String>, Void, List<String>>() {

        override fun doInBackground(vararg params: List<String>): List<String> {
            return compressImages(*params)
        }

        override fun onPostExecute(result: List<String>) {
            super.onPostExecute(result)
            completeListener.invoke(result)
        }

        private fun compressImages(vararg params: List<String>): List<String> {
            // Only the first list is read; execute passes exactly one.
            val imagePaths = params[0]

            if (imagePaths.isNullOrEmpty()) {
                return emptyList()
            }

            val ids = ArrayList<String>(imagePaths.size)
            for (imagePath in imagePaths) {
                val id = try {
                    val bitmap = ImageLoader.loadBitmap(
                        imagePath,
                        1536
                    )
                    val format = BitmapUtils.guessCompressFormat(imagePath)
                    // A null bitmap throws at !! and is caught below, like any load or upload
                    // error.
                    TutorImageOSS.uploadBitmap(bitmap!!, format)
                } catch (e: Throwable) {
                    // Returning here discards ids already uploaded in this batch, so the result is
                    // either every id or none.
                    return emptyList()
                }
                ids.add(id)
            }
            return ids
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped for every request code, including codes that
        // would otherwise go to super.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                cameraImageFile?.let {
                    if (it.exists()) {
                        // Camera shots are added unmarked, so they don't trigger the storage
                        // permission check on submit.
                        addImages(listOf(it.absolutePath), false)
                    }
                }
            }
            IMAGE_PICKER_REQUEST_CODE -> {
                val paths = data?.getStringArrayExtra("com.bramenia.mediator.imageviewer.PICKED_IMAGES")
                // A missing extra passes null, and addImages then keeps up to nine existing images
                // and only refreshes the grid.
                addImages(paths?.asList(), true)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun addImages(imagePathList: List<String>?, isFromPickImage: Boolean) {
        // Existing images are trimmed to make room for the new ones, for example 7 existing and 3
        // new keep the first 6, giving 9 in total.
        imagePaths = imagePaths.take(MAX_IMAGE_COUNT - (imagePathList?.size ?: 0)).toMutableList()
        // Drops marks for picked images that the trim just removed, so selectedImagePaths stays a
        // subset of imagePaths.
        selectedImagePaths =
                selectedImagePaths.filter { selectedImagePath -> imagePaths.contains(selectedImagePath) }.toMutableList()
        // Picked paths are marked before being appended; the order doesn't change the result.
        if (isFromPickImage && imagePathList != null) {
            selectedImagePaths.addAll(imagePathList)
        }
        imagePathList?.forEach { imagePaths.add(it) }
        imageAdapter?.notifyDataSetChanged()
        updatePostBtnState()
    }

    internal fun removeImage(imagePath: String) {
        // remove deletes only the first equal entry, from both lists.
        imagePaths.remove(imagePath)
        selectedImagePaths.remove(imagePath)
        imageAdapter?.notifyDataSetChanged()
        updatePostBtnState()
    }

    internal fun updatePostBtnState() {
        // Text of only whitespace with no images leaves the button disabled.
        postBtn.isEnabled = !inputTextView.text.isNullOrBlank() || imagePaths.isNotEmpty()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the PermissionsDispatcher helper overload, which calls the
        // annotated method or its rationale or never-ask-again handler.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * imageSize is computed once, when the companion object is loaded, and integer division rounds
     * it down; for example, with a width of 1080, 16dp as 48px and 8dp as 24px, it is
     * (1080-96-48)/3 = 312.
     */
    companion object {
        // three columns between 16dp side paddings and 8dp spacings
        internal val imageSize = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(16f) * 2 - ScreenUtils.dp2px(
            8f
        ) * 2) / 3

        /**
         * These codes tell apart the camera and picker results in onActivityResult.
         */
        const val CAMERA_REQUEST_CODE = 101
        const val IMAGE_PICKER_REQUEST_CODE = 100
        /**
         * MAX_IMAGE_COUNT caps the whole list in addImages, while MAX_PICK_IMAGE_COUNT is the
         * limit passed to one picker session.
         */
        const val MAX_IMAGE_COUNT = 9
        const val MAX_PICK_IMAGE_COUNT = 9
        /**
         * post checks this limit against the raw text length, before trimming.
         */
        const val MAX_INPUT_COUNT = 1000
    }
}
