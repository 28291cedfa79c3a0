/*
 * Callable action that takes a photo behind a camera permission check.
 */
package com.bramenia.tutor.module.moment.post

internal class TakePhotoAction(private val fragment: PostMomentFragment) : () -> Unit {
    override fun invoke() {
        fragment.takePhotoWithPermissionCheck()
    }
}
