/*
 * Defers the video mic views behind a ViewStub. initContainerView inflates the stub, which Android
 * allows only once, and subclasses supply the expand button, layouts and default user tile.
 */
package com.vallenix.tutor.live.module.large.videomic

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.vallenix.tutor.live.common.container.ContainerHolder

abstract class VideoMicViewHolder(val viewStub: ViewStub) : ContainerHolder<VideoMicViewHolder>() {
    abstract val expandButton: View
    abstract val videoMicLayout: LinearLayout
    abstract val defaultOnMicUserView: LiveOnVideoMicUserView
    abstract val onMicUserContainer: LinearLayout
    override fun initContainerView(): View {
        return viewStub.inflate()
    }
}
