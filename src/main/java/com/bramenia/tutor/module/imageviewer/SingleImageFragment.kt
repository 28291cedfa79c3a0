/*
 * Shows one image with an optional thumbnail, and saves the loaded bitmap to the public
 * DCIM/camera folder. buildArguments packs the images and flags into a Bundle, and onCreate reads
 * them back. onViewCreated hides both buttons, then loads the thumbnail into thumbView and the
 * original into picassoTarget. The original comes from its local file, else from an earlier saved
 * copy keyed by a hash of its URL, else from the network. Saving needs bitmap to be set first,
 * runs SaveBitmapTask on the thread pool and reports back through SaveResultCallback.
 */
package com.bramenia.tutor.module.imageviewer

import android.Manifest
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.bramenia.android.common.frog.FrogInfo
import com.bramenia.android.common.util.AssertUtils
import com.bramenia.android.common.util.FileUtils
import com.bramenia.android.common.util.Md5Util
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.avatar.BitmapUtils
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.permission.PermissionHelper
import com.bramenia.tutor.infra.cache.CacheManager
import com.bramenia.tutor.module.imageviewer.model.ImageItem
import com.zensazo.android.common.app.env.Logger2
import kotlinx.android.synthetic.main.tutor_fragment_single_image.*
import permissions.dispatcher.PermissionUtils
import java.io.File
import java.io.IOException
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * 单张图片展示
 *
 */
class SingleImageFragment : BaseFragment() {

    /**
     * Set only in onCreate; when the argument is missing, onCreate returns before assigning it.
     */
    private lateinit var original: ImageItem
    private var thumbnailImage: ImageItem? = null
    internal var allowDownload = false
    /**
     * The source the original was loaded from, either its local path or its URL. It is also hashed
     * into the saved file name, and stays null when the item has neither.
     */
    private var originalPath: String? = null

    //是否支持分享
    internal var shareSupported = false

    /**
     * saveBitmap does nothing while this is null. Nothing in this class assigns it, so it is
     * filled through this internal field.
     */
    internal var bitmap: Bitmap? = null

    private var photoViewAttacher: PhotoViewAttacher? = null

    // 图片保存/分享时，报保存时 frog 数据
    private var frogInfo: FrogInfo? = null

    /**
     * Every ImageLoader call for the original image goes to this one target.
     */
    internal val picassoTarget = ImageLoadTarget(this)

    override val layoutId: Int get() = R.layout.tutor_fragment_single_image

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing entry takes the null branch, but a value of another type makes this cast
        // throw.
        val original = arguments?.getSerializable(ORIGINAL_IMAGE_KEY) as ImageItem?
        if (original == null) {
            AssertUtils.assertTrue(false, "Original image source shouldn't be null.")
            finishWithAnimation()
            return
        }
        this.original = original
        thumbnailImage = arguments?.getSerializable(THUMBNAIL_IMAGE_KEY) as ImageItem?
        allowDownload = arguments?.getBoolean(ALLOW_DOWNLOAD_KEY) ?: false
        shareSupported = arguments?.getBoolean(SHARE_SUPPORTED_KEY) ?: false
        // as? yields null when buildArguments got no frogInfo, because the key is then never
        // written.
        frogInfo = arguments?.get(FROG_INFO_KEY) as? FrogInfo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A click anywhere on the root view goes to CloseClickListener.
        singleImageRootView.setOnClickListener(CloseClickListener(this))

        //初始化按钮
        setupBtns()

        //加载缩略图
        loadThumbnail()

        //加载原图
        loadOrigin()
    }

    /**
     * 初始化按钮
     */
    private fun setupBtns() {
        // Both buttons start hidden, but their click listeners are wired at once.
        downloadBtn.visibility = View.GONE
        downloadBtn.setOnClickListener(SaveButtonClickListener(this))

        shareBtn.visibility = View.GONE
        shareBtn.setOnClickListener(ShareClickListener(this))
    }

    /**
     * 展示权限说明，申请权限
     */
    internal fun saveBitmapWithPermissionDesc() {
        // Hands SaveImageAction to PermissionHelper under the external storage permission type.
        PermissionHelper.ensurePermission(context, PermissionHelper.PermissionType.EXTERNAL_STORAGE_PERMISSION, SaveImageAction(this))
    }

    /**
     * Recomputed on each read: the temp file temp_share.jpg from CacheManager, or null when
     * getting it throws IOException.
     */
    internal val storePath: String?
        get() {
            return try {
                CacheManager.getTempFile("temp_share.jpg").toString()
            } catch (e: IOException) {
                null
            }

        }

    private fun loadThumbnail() {
        if (this.thumbnailImage == null) {
            thumbView.visibility = View.GONE
            return
        }
        thumbView.visibility = View.VISIBLE

        // Order of choice is an existing local file, then a non-empty URL, else the view is
        // hidden. For example, a localPath that is missing on disk but has a url set loads the
        // URL.
        if (FileUtils.isFileExists(this.thumbnailImage?.localPath)) {
            //本地文件
            ImageLoader.load(File(this.thumbnailImage?.localPath), thumbView, 0)
        } else if (!TextUtils.isEmpty(this.thumbnailImage?.url)) {
            //网络图片
            ImageLoader.load(this.thumbnailImage?.url, thumbView)
        } else {
            //获取不到缩略图数据则隐藏此view
            thumbView.visibility = View.GONE
        }
    }

    private fun loadOrigin() {
        if (FileUtils.isFileExists(this.original.localPath)) {
            this.originalPath = this.original.localPath
            // 本地文件
            ImageLoader.load(File(this.originalPath), this.picassoTarget, 1024)
        } else if (!TextUtils.isEmpty(this.original.url)) {
            // 网络图片
            this.originalPath = this.original.url
            // This is the same DCIM/camera file that saveBitmap writes for this path, so a saved
            // image is found here again.
            val downloadedBitmapFile = this.getDownloadTargetFile(this.originalPath)
            // The saved copy is used only when read permission is granted; otherwise, or when the
            // copy is absent, the URL is fetched again. With neither a local file nor a URL,
            // nothing is loaded and originalPath stays null.
            if (downloadedBitmapFile.exists() && this.hasReadStoragePermission()) {
                // 如果之前下载过了就用下载的bitmap
                ImageLoader.load(downloadedBitmapFile, this.picassoTarget, 1024)
            } else {
                ImageLoader.load(this, this.originalPath, this.picassoTarget, 1024)
            }
        }
    }

    /**
     * Checks only READ_EXTERNAL_STORAGE, which loadOrigin needs to read the saved copy.
     */
    internal fun hasReadStoragePermission(): Boolean =
            PermissionUtils.hasSelfPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Needs imageView to exist; the attacher is released in onDestroyView.
     */
    internal fun initPinchZoom() {
        photoViewAttacher = PhotoViewAttacher(imageView)
        photoViewAttacher?.setOnPhotoTapListener(PhotoTapListener(this))
    }

    /**
     * The isAdded check keeps a detached fragment from reaching for its activity.
     */
    internal fun exit() {
        if (isAdded) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        photoViewAttacher?.cleanup()
    }

    /**
     * Both loadOrigin and saveBitmap name files through here, so they agree on the path. The
     * folder is created on demand.
     */
    private fun getDownloadTargetFile(url: String?): File {
        val picturesPath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "camera")
        if (!picturesPath.exists()) {
            picturesPath.mkdirs()
        }
        return File(picturesPath, Md5Util.md5(url ?: "") + ".jpg")
    }

    internal fun saveBitmap() {
        if (bitmap == null) {
            return
        }

        val downloadTargetFile = getDownloadTargetFile(originalPath)
        // An existing file means the image was saved before, so only a toast is shown; neither the
        // task nor the route runs.
        if (downloadTargetFile.exists()) {
            ToastUtils.show(activity, R.string.tutor_image_has_saved)
            return
        }
        // The status dialog stays up until SaveResultCallback handles the result.
        showStatusDialog(ResourceUtils.getString(R.string.tutor_save_image_downloading))

        // The task takes the bitmap and path at this moment, and its callback runs on the main
        // thread when the save ends.
        SaveBitmapTask(bitmap, downloadTargetFile.absolutePath, SaveResultCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        // The route opens right after the task starts, whatever the save result turns out to be.
        val frogInfo = frogInfo
        if (frogInfo != null) {
            val routeBuilder = RouteBuilder.create()

            // Each extra parameter is copied onto the route before frogUrl is opened.
            for ((key, value) in frogInfo.extraParams) {
                routeBuilder.put(key, value)
            }
            routeBuilder.openUrl(frogInfo.frogUrl)
        }
    }

    /**
     * Forwards the request code and results to the two-argument onRequestPermissionsResult
     * overload.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    internal fun onExternalStoragePermissionNeverAskAgain() {
        ServiceLocator.getExternalStoragePermission().onExternalStoragePermissionNeverAskAgain(context)
    }

    /**
     * 保存位图任务
     *
     */
    internal class SaveBitmapTask(
        private val bitmap: Bitmap?,
        private val targetFilePath: String,
        private val callback: (Boolean) -> Unit) : AsyncTask<Unit, Unit, Boolean>() {

        /**
         * Returns true only after BitmapUtils.saveBitmap returns for a live bitmap. A null or
         * recycled bitmap, or an IOException, gives false.
         */
        override fun doInBackground(vararg params: Unit): Boolean {
            try {
                val img = this.bitmap
                if (img != null && !img.isRecycled) {
                    var expectedFormat = Bitmap.CompressFormat.JPEG
                    // Transparent pixels switch the format to PNG, since JPEG keeps no alpha; the
                    // target path stays as given.
                    if (BitmapUtils.hasTransparentPixels(img)) {
                        expectedFormat = Bitmap.CompressFormat.PNG
                    }
                    BitmapUtils.saveBitmap(this.targetFilePath, img, expectedFormat)
                    return true
                }
            } catch (e: IOException) {
                Logger2.error(this, "save bitmap ", e)
            }

            return false
        }

        /**
         * Runs on the main thread, so the callback may touch the UI.
         */
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            this.callback.invoke(result)
        }
    }

    companion object {

        /**
         * Keys are prefixed with the simple class name, so ORIGINAL_IMAGE_KEY becomes
         * SingleImageFragment.EXTRA_ORIGINAL_IMAGE.
         */
        private val TAG = SingleImageFragment::class.java.simpleName
        private val ORIGINAL_IMAGE_KEY = "$TAG.EXTRA_ORIGINAL_IMAGE"
        private val THUMBNAIL_IMAGE_KEY = "$TAG.EXTRA_THUMBNAIL_IMAGE"
        private val ALLOW_DOWNLOAD_KEY = "$TAG.EXTRA_ALLOW_DOWNLOAD"
        private val SHARE_SUPPORTED_KEY = "$TAG.EXTRA_SHARE_SUPPORTED"
        private val FROG_INFO_KEY = "$TAG.ARG_FROG_INFO_FOR_DOWNLOAD"

        /**
         * Gives Java callers an overload without frogInfo.
         */
        @JvmOverloads

        fun buildArguments(thumbnail: ImageItem?, original: ImageItem?, allowDownload: Boolean, shareSupported: Boolean,
                        frogInfo: FrogInfo? = null): Bundle {

            val bundle = Bundle()

            bundle.putSerializable(ORIGINAL_IMAGE_KEY, original)
            bundle.putSerializable(THUMBNAIL_IMAGE_KEY, thumbnail)
            // The flags are stored with putSerializable, and onCreate reads them back with
            // getBoolean.
            bundle.putSerializable(ALLOW_DOWNLOAD_KEY, allowDownload)
            bundle.putSerializable(SHARE_SUPPORTED_KEY, shareSupported)
            // The key is left out for a null frogInfo, which onCreate reads as null.
            if (frogInfo != null) {
                bundle.putSerializable(FROG_INFO_KEY, frogInfo)
            }

            return bundle
        }
    }
}
