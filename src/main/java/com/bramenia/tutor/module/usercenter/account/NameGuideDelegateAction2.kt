/*
 * When invoked, this action starts the name-guide fragment's permission-checked photo capture.
 */
package com.bramenia.tutor.module.usercenter.account

internal class NameGuideDelegateAction2(private val fragment: NameGuideFragment) : () -> Unit {

    override fun invoke() {
        delegateToNavigator()
    }

    private fun delegateToNavigator() {
        fragment.takePhotoWithPermissionCheck()
    }

}
