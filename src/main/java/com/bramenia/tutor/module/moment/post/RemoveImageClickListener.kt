/*
 * Removes the image whose String is stored as the clicked view's tag; a tag of any other type
 * throws.
 */
package com.bramenia.tutor.module.moment.post

import android.view.View

internal class RemoveImageClickListener(private val fragment: PostMomentFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = view.tag as String
        fragment.removeImage(item)
    }
}
