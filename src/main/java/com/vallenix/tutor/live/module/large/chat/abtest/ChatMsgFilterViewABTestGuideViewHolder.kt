/*
 * Guide overlay holder inflated from a ViewStub, with subclasses supplying the acknowledge button.
 */
package com.vallenix.tutor.live.module.large.chat.abtest

import android.view.View
import android.view.ViewStub
import com.vallenix.tutor.live.common.container.ContainerHolder

abstract class ChatMsgFilterViewABTestGuideViewHolder(
        private val viewStub: ViewStub,
        initOperator: ChatMsgFilterViewABTestGuideViewHolder.() -> Unit
) : ContainerHolder<ChatMsgFilterViewABTestGuideViewHolder>(initOperator) {

    /**
     * A ViewStub replaces itself when inflated, so this yields a view only once.
     */
    override fun initContainerView() =  viewStub.inflate()

    abstract val iKnowButton: View
}
