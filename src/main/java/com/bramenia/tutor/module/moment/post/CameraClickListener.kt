/*
 * Click handler that forwards every click straight to the fragment's post method.
 */
package com.bramenia.tutor.module.moment.post

import android.view.View

internal class CameraClickListener(private val fragment: PostMomentFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.post()
    }
}
