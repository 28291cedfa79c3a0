/*
 * Gates four web-bridge actions of CommonWebInterfaceBrowserFragment behind Android runtime
 * permissions: picking, uploading and saving images, and taking a photo. Each WithPermissionCheck
 * extension calls the matching do method at once when the permission is already held. Otherwise it
 * stores a GrantableRequest in a file-level slot and asks the system, using a request code for
 * that action. The fragment must forward its permission results to onRequestPermissionsResult
 * here, which grants the stored request on success and clears the slot either way. The slots are
 * shared by every fragment instance, so a second request for the same action before its result
 * arrives replaces the first.
 */
@file:JvmName("CommonWebInterfaceBrowserFragmentPermissionsDispatcher")

package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bean.CameraBean
import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean
import com.bramenia.android.common.webview.bean.UploadImageBean
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * The request codes select the branch in onRequestPermissionsResult, so each must be distinct for
 * a result to reach the right slot and do method.
 */
private const val REQUEST_PICKIMAGE = 0
private const val REQUEST_SAVEIMAGE = 1
private const val REQUEST_TAKEPHOTO = 2
private const val REQUEST_UPLOADIMAGE = 3

/**
 * Three actions ask for the same storage permission but keep separate arrays and codes, so their
 * results and pending requests stay apart.
 */
private val PERMISSION_PICKIMAGE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
private val PERMISSION_SAVEIMAGE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
private val PERMISSION_TAKEPHOTO = arrayOf("android.permission.CAMERA")
private val PERMISSION_UPLOADIMAGE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * One pending request per action is set just before requestPermissions and reset to null once its
 * result is handled; it holds the argument to replay on grant.
 */
private var pendingPickImageRequest: GrantableRequest? = null
private var pendingSaveImageRequest: GrantableRequest? = null
private var pendingTakePhotoRequest: GrantableRequest? = null
private var pendingUploadImageRequest: GrantableRequest? = null

/**
 * For example, with storage already granted, pickImageWithPermissionCheck(9) calls doPickImage(9)
 * directly; otherwise 9 is captured in the request object, and doPickImage(9) runs only after a
 * grant.
 */
fun CommonWebInterfaceBrowserFragment.pickImageWithPermissionCheck(maxPickNumber: Int) {
    if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_PICKIMAGE)) {
        this.doPickImage(maxPickNumber)
    } else {
        pendingPickImageRequest = CommonWebInterfaceBrowserFragmentPickImagePermissionRequest(this, maxPickNumber)
        this.requestPermissions(PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE)
    }
}

fun CommonWebInterfaceBrowserFragment.uploadImageWithPermissionCheck(uploadImageBean: UploadImageBean) {
    if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_UPLOADIMAGE)) {
        this.doUploadImage(uploadImageBean)
    } else {
        pendingUploadImageRequest = CommonWebInterfaceBrowserFragmentUploadImagePermissionRequest(this, uploadImageBean)
        this.requestPermissions(PERMISSION_UPLOADIMAGE, REQUEST_UPLOADIMAGE)
    }
}

fun CommonWebInterfaceBrowserFragment.saveImageWithPermissionCheck(saveImageToAlbumBean: SaveImageToAlbumBean) {
    if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_SAVEIMAGE)) {
        this.doSaveImage(saveImageToAlbumBean)
    } else {
        pendingSaveImageRequest = CommonWebInterfaceBrowserFragmentSaveImagePermissionRequest(this, saveImageToAlbumBean)
        this.requestPermissions(PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE)
    }
}

/**
 * Unlike the other three, this first checks whether a rationale should be shown; the request is
 * stored before that check so showCameraRationale can later call proceed or cancel on it.
 */
fun CommonWebInterfaceBrowserFragment.takePhotoWithBeanWithPermissionCheck(bean: CameraBean) {
    if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_TAKEPHOTO)) {
        this.doTakePhoto(bean)
    } else {
        pendingTakePhotoRequest = CommonWebInterfaceBrowserFragmentTakePhotoWithBeanPermissionRequest(this, bean)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
            pendingTakePhotoRequest?.let { this.showCameraRationale(it) }
        } else {
            this.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
        }
    }
}

/**
 * grantResults follow the order of the requested permission array, and verifyPermissions passes
 * only if every entry is granted. A request code not listed here matches no branch and has no
 * effect.
 */
fun CommonWebInterfaceBrowserFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // A denial without a rationale to show means the user chose never to be asked again.
    when (requestCode) {
        REQUEST_PICKIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingPickImageRequest?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_PICKIMAGE)) {
                    this.registerMediatorCallback()
                }
            }
            // Cleared on both outcomes, so a later result with the same code cannot replay an old
            // request.
            pendingPickImageRequest = null
        }
        REQUEST_UPLOADIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingUploadImageRequest?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_UPLOADIMAGE)) {
                    this.registerMediatorCallback()
                }
            }
            pendingUploadImageRequest = null
        }
        REQUEST_SAVEIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingSaveImageRequest?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SAVEIMAGE)) {
                    this.registerMediatorCallback()
                }
            }
            pendingSaveImageRequest = null
        }
        REQUEST_TAKEPHOTO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingTakePhotoRequest?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
                    this.unregisterBroadcastActions()
                }
            }
            pendingTakePhotoRequest = null
        }
    }
}

/**
 * Holds the fragment weakly, so a request left pending does not keep a destroyed fragment alive;
 * maxPickNumber is kept so that grant can replay the original call.
 */
private class CommonWebInterfaceBrowserFragmentPickImagePermissionRequest(
        target: CommonWebInterfaceBrowserFragment,
        private val maxPickNumber: Int
) : GrantableRequest {
    private val weakTarget: WeakReference<CommonWebInterfaceBrowserFragment> = WeakReference(target)

    /**
     * Re-issues the system request with the same code, for use after a rationale; if the fragment
     * has been collected, it returns silently.
     */
    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE)
    }

    override fun cancel() {
        // do nothing
    }

    /**
     * Called from onRequestPermissionsResult on success; if the fragment has been collected,
     * nothing runs.
     */
    override fun grant() {
        val target = weakTarget.get() ?: return
        target.doPickImage(maxPickNumber)
    }
}

/**
 * Has the same shape as the pick-image request and replays doUploadImage with the stored bean.
 */
private class CommonWebInterfaceBrowserFragmentUploadImagePermissionRequest(
        target: CommonWebInterfaceBrowserFragment,
        private val uploadImageBean: UploadImageBean
) : GrantableRequest {
    private val weakTarget: WeakReference<CommonWebInterfaceBrowserFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_UPLOADIMAGE, REQUEST_UPLOADIMAGE)
    }

    override fun cancel() {
        // do nothing
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.doUploadImage(uploadImageBean)
    }
}

/**
 * Has the same shape as the pick-image request and replays doSaveImage with the stored bean.
 */
private class CommonWebInterfaceBrowserFragmentSaveImagePermissionRequest(
        target: CommonWebInterfaceBrowserFragment,
        private val saveImageToAlbumBean: SaveImageToAlbumBean
) : GrantableRequest {
    private val weakTarget: WeakReference<CommonWebInterfaceBrowserFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE)
    }

    override fun cancel() {
        // do nothing
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.doSaveImage(saveImageToAlbumBean)
    }
}

/**
 * This is the only request handed to showCameraRationale in this code, so its proceed and cancel
 * are the only ones called from a rationale here.
 */
private class CommonWebInterfaceBrowserFragmentTakePhotoWithBeanPermissionRequest(
        target: CommonWebInterfaceBrowserFragment,
        private val bean: CameraBean
) : GrantableRequest {
    private val weakTarget: WeakReference<CommonWebInterfaceBrowserFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
    }

    /**
     * Declining the rationale leaves pendingTakePhotoRequest set until the next take-photo call or
     * result replaces or clears it.
     */
    override fun cancel() {
        // do nothing
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.doTakePhoto(bean)
    }
}
