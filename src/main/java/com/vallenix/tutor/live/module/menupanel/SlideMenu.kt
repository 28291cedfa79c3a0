/*
 * Declares the slide menu's contract: item-click listeners, showing, item updates, triggered
 * clicks and back handling.
 */
package com.vallenix.tutor.live.module.menupanel

interface SlideMenu {
    fun addMenuItemClickListener(listener: (SlideMenuItem) -> Unit)
    fun show(): Boolean
    fun updateMenuItem(item: SlideMenuItem)
    fun triggerMenuItemClick(item: SlideMenuItem)
    fun onBackPress(): Boolean
}
