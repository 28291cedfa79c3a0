/*
 * Student slot whose placeholder shows a photo from placeholderImgProvider, or the provider's
 * default avatar when no photo is available.
 */
package com.vallenix.tutor.live.module.mentorvideo.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View

import com.vallenix.tutor.live.module.studentvideo.StudentPhotoProvider

/**
 * 学生播放容器
 */
class StudentVideoViewContainer(
        context: Context,
        attrs: AttributeSet
) : BaseVideoViewContainer(context, attrs) {
    var placeholderImgProvider: StudentPhotoProvider? = null
    private var cachedPhoto: Bitmap? = null

    override fun showPlaceholder() {
        super.showPlaceholder()
        placeholderImg.visibility = View.VISIBLE
        // The provider is asked again on each call until it returns a photo; after that the cached
        // bitmap is reused.
        if (cachedPhoto == null) {
            cachedPhoto = placeholderImgProvider?.getStudentPhoto()
        }
        if (cachedPhoto == null) {
            // With no provider set, the image keeps whatever it showed before.
            placeholderImgProvider?.getDefaultAvatarId()?.let {
                placeholderImg.setImageResource(it)
            }
        } else {
            placeholderImg.setImageBitmap(cachedPhoto)
        }
    }

}
