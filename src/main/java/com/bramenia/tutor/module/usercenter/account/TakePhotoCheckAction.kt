/*
 * When invoked, this action starts the avatar picker fragment's permission-checked photo capture.
 */
package com.bramenia.tutor.module.usercenter.account

internal class TakePhotoCheckAction(private val fragment: AvatarPickerFragment) : () -> Unit {

    override fun invoke() {
        takePhotoWithPermissionCheck()
    }

    private fun takePhotoWithPermissionCheck() {
        fragment.takePhotoWithPermissionCheck()
    }

}
