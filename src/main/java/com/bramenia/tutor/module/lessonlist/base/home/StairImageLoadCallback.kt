/*
 * Picasso callback for stair images: after a successful load it sets the ImageView background to a
 * transparent color, and after a failed load it leaves the view unchanged.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.module.lessonlist.R

class StairImageLoadCallback internal constructor(private val imageView: ImageView) : Callback {

    override fun onSuccess() {
        imageView.setBackgroundColor(ResUtils.getColor(R.color.tutor_color_std_transparent))
    }

    override fun onError() {
    }
}
