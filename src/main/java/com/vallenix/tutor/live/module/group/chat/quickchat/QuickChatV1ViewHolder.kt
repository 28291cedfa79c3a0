/*
 * Holds the first quick-chat menu layout as a ContainerHolder, and its subclasses supply six
 * emotion ImageView buttons. It builds its container by inflating a ViewStub found under rootView.
 */
package com.vallenix.tutor.live.module.group.chat.quickchat

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.container.ContainerHolder

abstract class QuickChatV1ViewHolder(private val rootView: View, initOperator: (QuickChatV1ViewHolder) -> Unit) : ContainerHolder<QuickChatV1ViewHolder>(initOperator) {
    abstract val emotionHiButton: ImageView

    abstract val emotionNoButton: ImageView

    abstract val emotionNodButton: ImageView

    abstract val emotion666Button: ImageView

    abstract val emotionFunnyButton: ImageView

    abstract val emotionCheerButton: ImageView

    override fun initContainerView(): View {
        // ViewStub.inflate removes the stub from its parent, so looking up this stub id a second
        // time returns null.
        return rootView.findViewById<ViewStub>(R.id.live_view_group_quick_chat_menu_v1_stub).inflate()
    }
}
