/*
 * Wires the shortcut input feature. A new presenter is registered, then a ShortcutInputModuleView
 * is built from the presenter, an entry button and a ViewStub, both looked up in the layouter's
 * root view.
 */
package com.vallenix.tutor.live.room.modules

import android.view.View
import android.view.ViewStub
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.shortcutinput.ShortcutInputModuleView
import com.vallenix.tutor.live.module.shortcutinput.ShortcutInputPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ShortcutInputPlugin : RoomModule {
    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        val presenter = ShortcutInputPresenter()
        registry.register(presenter)
        // Both lookups use ids from LiveResources. findViewById returns null when an id is absent
        // from the root view's hierarchy, and the results are passed on without a check.
        val entryButton = layouter.rootView.findViewById<View>(LiveResources.IdRes.live_chat_shortcut_input_entry_button)
        // A ViewStub can only be found here before it is inflated, because inflating replaces the
        // stub in the hierarchy.
        val stub = layouter.rootView.findViewById<ViewStub>(LiveResources.IdRes.live_shortcut_input_view_stub)
        presenter.attach(ShortcutInputModuleView(presenter, entryButton, stub))
    }

}
