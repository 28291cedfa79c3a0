/*
 * Callable action that uploads images, when needed, behind a storage permission check.
 */
package com.bramenia.tutor.module.moment.post

internal class UploadImageAction(private val fragment: PostMomentFragment) : () -> Unit {
    override fun invoke() {
        fragment.uploadImageIfNeedWithPermissionCheck()
    }
}
