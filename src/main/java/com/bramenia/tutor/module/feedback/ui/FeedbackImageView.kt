/*
 * A frame layout that inflates its own image layout when it is built and loads a path into the
 * inner ImageView.
 */
package com.bramenia.tutor.module.feedback.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.module.feedback.R

class FeedbackImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.tutor_feedback_view_image, this)
    }

    fun setImage(imagePath: String?) {
        // Null, empty or whitespace-only paths return early and leave the view as it is.
        if (imagePath == null || imagePath.isBlank()) return
        val imageView = findViewById<ImageView>(R.id.imageView)!!
        // Passes this view's own layout width to the loader, so layoutParams must already be set
        // when this is called.
        ImageLoader.load(imagePath, imageView, layoutParams.width, null, R.drawable.tutor_default_icon)
    }

}
