/*
 * Holds the second quick-chat menu layout as a ContainerHolder, and its subclasses supply a
 * keyboard hint TextView and a close button. It builds its container by inflating a ViewStub found
 * under rootView.
 */
package com.vallenix.tutor.live.module.group.chat.quickchat

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.container.ContainerHolder

abstract class QuickChatV2ViewHolder(private val rootView: View, initOperator: (QuickChatV2ViewHolder) -> Unit): ContainerHolder<QuickChatV2ViewHolder>(initOperator) {

    abstract val keyboardHint: TextView
    abstract val closeButton: View

    override fun initContainerView(): View {
        return rootView.findViewById<ViewStub>(R.id.live_view_group_quick_chat_menu_v2_stub).inflate()

    }

}
