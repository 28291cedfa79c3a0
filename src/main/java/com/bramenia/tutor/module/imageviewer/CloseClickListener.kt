/*
 * Click listener that closes the image viewer through the fragment's exit.
 */
package com.bramenia.tutor.module.imageviewer

import android.view.View

internal class CloseClickListener(private val fragment: SingleImageFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.exit()
    }
}
