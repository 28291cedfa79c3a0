/*
 * Packs a fragment and camera bean into a () -> Unit that runs PermissionHelper2.takePhoto when
 * invoked.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bean.CameraBean

internal class TakePhotoWithPermissionAction(private val fragment: CommonWebInterfaceBrowserFragment, private val bean: CameraBean) : () -> Unit {

    override fun invoke() {
        PermissionHelper2.takePhoto(fragment, bean)
    }
}
