/*
 * Keeps the pending avatar source, an image URI and a source-type code, across the steps of an
 * avatar edit. openCamera stores the capture file's URI before starting the camera with request
 * code 1, so the URI is already known when the photo comes back. openImageViewer uses request code
 * 2. openAccountWithEditConfig later passes the stored config to ClipAvatarFragment with request
 * code 3. None of these methods clears the config.
 */
package com.bramenia.tutor.helper

import android.net.Uri
import android.os.Bundle
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.avatar.AvatarUtils
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.permission.PermissionHelper
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory
import com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment
import com.zensazo.tutor.R
import java.io.File

class AvatarEditHelper {

    var config: AvatarEditConfig? = null
        private set

    /**
     * Replaces any stored config and returns whether one was already there, so two calls in a row
     * return false and then true.
     */
    fun startEditing(avatarUri: Uri, srcType: Int): Boolean {
        val ret = config != null
        config = AvatarEditConfig(avatarUri, srcType)
        return ret
    }

    fun openCamera(fragment: BaseFragment?) {
        // Does nothing when the fragment or its context is null.
        fragment?.context?.let { context ->
            val rawImageFile = File(AvatarUtils.getAvatarCapturePath())
            val rawImageUri = Uri.fromFile(rawImageFile)
            // 1001: 拍照之后获得文件
            startEditing(rawImageUri, 1001)

            val intent = com.bramenia.tutor.infra.permission.PermissionHelper.createImageCaptureIntent(context, rawImageFile)
            // Any exception from starting the capture activity shows the no-camera toast, and the
            // config set above stays in place.
            try {
                fragment.startActivityForResult(intent, 1)
            } catch (e: Exception) {
                com.bramenia.android.common.util.ToastUtils.toast(com.bramenia.android.common.util.ResourceUtils.getString(com.zensazo.tutor.R.string.tutor_no_available_camera))
            }
        }
    }

    fun openImageViewer(fragment: BaseFragment?) {
        fragment?.launchModal(com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory.ImagePreviewLauncher.getFragmentClass(),
                com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory.ImagePreviewLauncher.createBundle(1, true),
                2)
    }

    fun openAccountWithEditConfig(fragment: BaseFragment?, isFromNameGuide: Boolean) {
        val args = Bundle()
        // With no stored config nothing is launched, so startEditing or openCamera must run first.
        config?.let { config ->
            args.putParcelable("raw_image_uri", config.avatarUri)
            args.putInt("edit_src_type", config.srcType)
            args.putBoolean("extra_is_from_name_guide", isFromNameGuide)
            fragment?.launch(com.bramenia.tutor.module.usercenter.account.ClipAvatarFragment::class.java, args, 3)
        }
    }


    data class AvatarEditConfig(val avatarUri: Uri, val srcType: Int)


    companion object

}
