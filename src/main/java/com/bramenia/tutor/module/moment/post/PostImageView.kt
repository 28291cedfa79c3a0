/*
 * Frame layout that inflates its own image layout into itself and loads an image path into the
 * inner image view.
 */
package com.bramenia.tutor.module.moment.post

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.module.moment.R
import kotlinx.android.synthetic.main.tutor_view_post_image.view.*

class PostImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.tutor_view_post_image, this)
    }

    fun setImage(imagePath: String?) {
        // Null, empty or blank paths return early and leave whatever the image view already shows.
        if (imagePath.isNullOrBlank()) return
        // The view's layout width is passed to the loader, so layoutParams must already be set
        // when this is called.
        ImageLoader.load(
            imagePath,
            imageView,
            layoutParams.width,
            null,
            R.drawable.tutor_default_icon
        )
    }
}
