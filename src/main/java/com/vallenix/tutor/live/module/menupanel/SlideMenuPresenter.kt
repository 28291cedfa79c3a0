/*
 * Keeps the slide menu's items in a map keyed by id, renders changes to the view and passes item
 * clicks to registered listeners. init must run before any method that reads the map, since the
 * map is lateinit. An update merges its non-null fields into the stored item and renders a copy.
 * show and hide change the view's visibility and return true only when it changed; show and the
 * guide click also log a click with the live type and episode id.
 */
package com.vallenix.tutor.live.module.menupanel

import com.vallenix.tutor.live.common.ext.liveType
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.annotation.ServiceBindings

@ServiceBindings(providers = [SlideMenu::class])
class SlideMenuPresenter : RoomP<SlideMenuContract.SlideMenuView>(),
        SlideMenuContract.SlideMenuPresenterContract, SlideMenu {
    override val viewClass: Class<SlideMenuContract.SlideMenuView> get() = SlideMenuContract.SlideMenuView::class.java

    private lateinit var map: MutableMap<Int, SlideMenuItem>
    /**
     * Insertion-ordered, so listeners run in the order added, and adding the same lambda twice
     * keeps one entry.
     */
    private val itemClickListeners: MutableSet<(SlideMenuItem) -> Unit> = linkedSetOf()

    fun init(vararg items: SlideMenuItem?) {
        // Null entries are dropped; when ids repeat, the last item wins.
        map = items.filterNotNull().associateBy { it.id }.toMutableMap()
    }

    /**
     * Returned in id order, for example ids 3, 1, 2 come back as 1, 2, 3.
     */
    override fun getMenuItem(): Array<SlideMenuItem> =
            map.values.sortedBy { it.id }.toTypedArray()

    override fun updateMenuItem(item: SlideMenuItem) {
        // Ids not given to init are ignored, so an update cannot add an item.
        val originItem = map[item.id] ?: return
        // Data-class equality compares all five fields, so an update that matches the stored item
        // in every field renders nothing.
        if (originItem == item) {
            return
        }
        onItemStatusChanged(originItem, item)
    }

    // Fields left null in the update keep the values of the stored item
    private fun onItemStatusChanged(originItem: SlideMenuItem, toItem: SlideMenuItem) {
        val newItem = SlideMenuItem(originItem.id, toItem.name ?: originItem.name,
                toItem.visible ?: originItem.visible, toItem.enable ?: originItem.enable,
                toItem.on ?: originItem.on)
        map[newItem.id] = newItem
        // The view gets a copy, so changes it makes to that object do not reach the stored item.
        v.renderMenuItem(newItem.copy())
    }

    override fun addMenuItemClickListener(item: (SlideMenuItem) -> Unit) {
        itemClickListeners.add(item)
    }

    override fun triggerMenuItemClick(item: SlideMenuItem) {
        itemClickListeners.forEach { it(item) }
    }

    override fun show(): Boolean {
        frogLogger.extra("livetype", liveType).extra("episodeId", episodeId)
                .logClick("/click/inClass/moreSetting")
        if (!v.isMenuVisible()) {
            v.setMenuVisible(true)
            return true
        }
        return false
    }

    override fun onBackPress() = v.handleBackPress()

    override fun hide(): Boolean {
        if (v.isMenuVisible()) {
            v.setMenuVisible(false)
            return true
        }
        return false
    }

    override fun toggleItem(itemId: Int?) {
        val item = map[itemId] ?: return
        // A null visible or enable flag counts as false, so only items set to both true reach
        // listeners, each as a copy.
        if (item.visible != true || item.enable != true) {
            return
        }
        itemClickListeners.forEach { it(item.copy()) }
    }

    override fun frogCastScreenGuideClicked() {
        frogLogger.extra("livetype", liveType).extra("episodeId", episodeId)
                .logClick("click/moreSetting/screenCastingGuide")
    }

    /**
     * Resolved from the room on first use, which is the first logged click.
     */
    private val liveType by lazy { getRoomInterface<IRoom>().roomBundle.liveType() }
    private val episodeId by lazy { getRoomInterface<IRoom>().roomBundle.episodeId }
}
