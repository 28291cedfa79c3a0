/*
 * Removes an image by the path stored in the clicked view's tag; a tag that is not a String makes
 * the cast throw.
 */
package com.bramenia.tutor.module.feedback

import android.view.View

internal class RemoveImageClickListener(private val fragment: FeedbackFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // tag 中保存的是要移除的图片路径
        val path: String = view.tag as String
        fragment.removeImage(path)
    }
}
