/*
 * When invoked, this action starts the name-guide fragment's permission-checked photo pick.
 */
package com.bramenia.tutor.module.usercenter.account

internal class NameGuideDelegateAction1(private val fragment: NameGuideFragment) : () -> Unit {

    override fun invoke() {
        delegateToNavigator()
    }

    private fun delegateToNavigator() {
        fragment.pickPhotoWithPermissionCheck()
    }

}
