/*
 * Drives the slide menu. attach2 registers the presenter, attaches a SlideMenuModuleView on the
 * root view, then initialises the presenter with four SlideMenuItem entries. As a
 * BackPressHandler, the plugin hands back presses to the same presenter.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.menupanel.SlideMenuItem
import com.vallenix.tutor.live.module.menupanel.SlideMenuModuleView
import com.vallenix.tutor.live.module.menupanel.SlideMenuPresenter
import com.vallenix.tutor.live.module.notification.DoNotDisturbManager
import com.vallenix.tutor.live.room.container.BackPressHandler
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class SlideMenuPlugin : BackPressHandler, RoomModule {
    private val slideMenuPresenter = SlideMenuPresenter()

    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(slideMenuPresenter)

        val parent = layouter.rootView
        val slideMenuModuleView = SlideMenuModuleView(parent, slideMenuPresenter)
        slideMenuPresenter.attach(slideMenuModuleView)

        val roomData = roomInterface.roomBundle
        // Four items with ids 0 to 3, each taking three booleans after its label. The first
        // boolean is true for items 0 to 2, and item 3 takes it from
        // DoNotDisturbManager.isConfigEnabled(). The second is true for all four. The third
        // varies: true for item 0, the negation of isReplaySlim for item 1 (so false in a slim
        // replay), false for item 2, and the current do-not-disturb state for item 3.
        val itemArray = arrayOf(
                SlideMenuItem(
                        0,
                        "\u8ba8\u8bba\u533a",
                        true, true, true),
                SlideMenuItem(
                        1,
                        "\u8001\u5e08\u89c6\u9891",
                        true, true, !roomData.isReplaySlim),
                SlideMenuItem(
                        2,
                        "\u591c\u95f4\u6a21\u5f0f",
                        true, true, false),
                SlideMenuItem(
                        3,
                        "\u4e0a\u8bfe\u514d\u6253\u6270",
                        DoNotDisturbManager.isConfigEnabled(), true, DoNotDisturbManager.getInstance().isAvoidDisturbActive))
        // The array is spread into varargs, so the items reach init in id order, after the view
        // has already been attached.
        slideMenuPresenter.init(*itemArray)
    }

    /**
     * The result is passed through unchanged from the presenter's onBackPress.
     */
    override fun consumeBackPress(): Boolean {
        return slideMenuPresenter.onBackPress()
    }
}
