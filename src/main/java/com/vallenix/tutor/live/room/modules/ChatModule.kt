/*
 * Builds the chat feature for a room: each attach2 call creates a fresh chat presenter, registers
 * it, initialises it with the activity's loader manager, and then binds it to a chat view
 * assembled from three views found under the layouter's root view plus the bar helper.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.large.chat.ChatModuleView
import com.vallenix.tutor.live.module.large.chat.LiveChatPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ChatModule : RoomModule {

    /**
     * Runs register, then init, then attach; the view is handed the same presenter it is attached
     * to, so both hold references to each other.
     */
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = LiveChatPresenter()
        registry.register(presenter)
        presenter.init(layouter.activity.loaderManager)
        presenter.attach(ChatModuleView(layouter.activity, layouter.rootView.findViewById(LiveResources.IdRes.live_chat_wrapper),
                presenter, layouter.rootView.findViewById(LiveResources.IdRes.live_chat_msg_filter_on_header_bar),
                layouter.rootView.findViewById(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_viewstub), layouter.barHelper))
    }
}
