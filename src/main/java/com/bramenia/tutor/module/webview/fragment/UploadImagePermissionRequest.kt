/*
 * Permission request for an image upload. proceed() asks the fragment for the dispatcher's
 * upload-image permissions with its request code, and grant() runs the upload with the stored
 * bean.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bean.UploadImageBean
import permission.request.PermissionRequest
import java.lang.ref.WeakReference

private final class UploadImagePermissionRequest(target: CommonWebInterfaceBrowserFragment, private val uploadImageBean: UploadImageBean) : PermissionRequest {
  /**
   * Held weakly, so a pending request does not keep the fragment alive, and both callbacks do
   * nothing once it is gone.
   */
  private val weakTarget: WeakReference<CommonWebInterfaceBrowserFragment>

  init {
      val weakTarget = WeakReference(target)
      this.weakTarget = weakTarget
  }

  override fun proceed() {
      val target = weakTarget.get() ?: return
      target.requestPermissions(
          CommonWebInterfaceBrowserFragmentPermissionsDispatcher.getUploadImagePermissions(),
          CommonWebInterfaceBrowserFragmentPermissionsDispatcher.getUploadImageRequestCode()
      )
  }

  override fun grant() {
      val target = weakTarget.get() ?: return
      target.uploadImage(uploadImageBean)
  }
}
