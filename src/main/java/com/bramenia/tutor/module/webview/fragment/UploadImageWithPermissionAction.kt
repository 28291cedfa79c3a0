/*
 * Packs a fragment and upload bean into a () -> Unit that runs PermissionHelper2.uploadImage when
 * invoked.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bean.UploadImageBean

internal class UploadImageWithPermissionAction(private val fragment: CommonWebInterfaceBrowserFragment, private val bean: UploadImageBean) : () -> Unit {

    override fun invoke() {
        PermissionHelper2.uploadImage(fragment, bean)
    }
}
