/*
 * A zero-argument function that opens the image picker through the FeedbackPermissions check, so
 * the picker opens at once only when storage permission is already held.
 */
package com.bramenia.tutor.module.feedback

/**
 * 选择图片动作 - 经权限检查后执行图片选择
 */
internal class PickImageAction(
    private val fragment: FeedbackFragment
) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override operator fun invoke() {
        openImagePicker()
    }

    /**
     * 打开图片选择器
     */
    fun openImagePicker() {
        FeedbackPermissions.pickImageWithPermissionCheck(fragment)
    }
}
