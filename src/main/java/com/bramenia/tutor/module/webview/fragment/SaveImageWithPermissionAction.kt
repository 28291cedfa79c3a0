/*
 * Packs a fragment and image bean into a () -> Unit that runs PermissionHelper2.saveImage when
 * invoked.
 */
package com.bramenia.tutor.module.webview.fragment

import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean

internal class SaveImageWithPermissionAction(private val fragment: CommonWebInterfaceBrowserFragment, private val bean: SaveImageToAlbumBean) : () -> Unit {

    override fun invoke() {
        PermissionHelper2.saveImage(fragment, bean)
    }
}
