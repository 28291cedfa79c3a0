/*
 * Wires the replay chat: a new presenter is registered, initialized with the activity's
 * LoaderManager and then attached to a view built from the chat wrapper, the header-bar filter
 * view, a filter guide stub and the bar helper. The presenter is passed into the view before the
 * view is attached back to it, so each refers to the other.
 */
package com.vallenix.tutor.live.room.modules

import android.view.ViewGroup
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.large.chat.ReplayChatModuleView
import com.vallenix.tutor.live.module.large.chat.ReplayChatPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ReplayChatModule : RoomModule {
    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = ReplayChatPresenter()
        registry.register(presenter)

        // Init runs before the view is built, so the loader manager is set before attach.
        presenter.init(layouter.activity.loaderManager)

        val view = ReplayChatModuleView(
                layouter.activity,
                layouter.rootView.findViewById<ViewGroup>(R.id.live_chat_wrapper),
                presenter,
                layouter.rootView.findViewById(R.id.live_chat_msg_filter_on_header_bar),
                layouter.rootView.findViewById(R.id.live_chat_msg_filter_view_ab_test_guide_viewstub),
                layouter.barHelper
        )
        presenter.attach(view)
    }
}
