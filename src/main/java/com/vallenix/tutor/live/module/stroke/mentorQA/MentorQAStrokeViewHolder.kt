/*
 * Holds a container view inflated from a ViewStub when the container asks for it, and leaves
 * subclasses to supply the stroke and eraser buttons and the user name label.
 */
package com.vallenix.tutor.live.module.stroke.mentorQA

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.common.container.ContainerHolder

abstract class MentorQAStrokeViewHolder(private val viewStub: ViewStub, initOperator: (MentorQAStrokeViewHolder) -> Unit) : ContainerHolder<MentorQAStrokeViewHolder>(initOperator) {

    override fun initContainerView(): View {
        return viewStub.inflate()
    }

    abstract val strokeButton: ImageView

    abstract val eraserButton: ImageView

    abstract val username: TextView

}
