/*
 * Changes only the placeholder of BaseVideoViewContainer: after the base setup runs, the image is
 * hidden and the status tip gets the mentor no-camera text.
 */
package com.vallenix.tutor.live.module.mentorvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 辅导老师播放容器: when the mentor streams sound only, the container shows the "no camera" tip
 * (the group variant once applyGroupLayout has run) instead of a photo.
 */
class MentorVideoViewContainer(
        context: Context,
        attrs: AttributeSet
) : BaseVideoViewContainer(context, attrs) {

    override fun showPlaceholder() {
        // The base call runs first, so these two settings override whatever it set.
        super.showPlaceholder()
        placeholderImg.visibility = View.GONE
        statusTip.text = mentorNoCameraStatusTip
    }
}
