/*
 * Abstract container holder whose view is inflated from the given ViewStub, with subclasses
 * supplying the emoji list, message content, icon, text, avatar and reply emoji views.
 */
package com.vallenix.tutor.live.module.encourage

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.live.common.container.ContainerHolder

abstract class EncourageViewHolder(private val viewStub: ViewStub) : ContainerHolder<EncourageViewHolder>() {

    /**
     * A ViewStub can be inflated only once; a second call throws IllegalStateException.
     */
    override fun initContainerView(): View = viewStub.inflate()

    abstract val emojiListView: LinearLayout
    abstract val messageContentContainer: View
    abstract val messageIconImage: ImageView
    abstract val encourageContentText: TextView
    abstract val teacherAvatarCircleImage: ImageView
    abstract val replyEmojiImage: ImageView
}
