/*
 * Callable action that starts image picking behind a storage permission check.
 */
package com.bramenia.tutor.module.moment.post

internal class PickImageAction(private val fragment: PostMomentFragment) : () -> Unit {
    override fun invoke() {
        fragment.pickImageWithPermissionCheck()
    }
}
