/*
 * Extends the live teacher-video presenter so that, after super runs, a toggle of menu item 4 sets
 * video enabled to the inverse of the item's flag and republishes item 4 carrying that inverted
 * flag. A null flag stops the handling there.
 */
package com.vallenix.tutor.live.module.large.teachervideo.group

import com.vallenix.tutor.live.module.large.teachervideo.LiveTeacherVideoPresenter
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem

class LiveGroupTeacherVideoPresenter : LiveTeacherVideoPresenter() {
    override fun handleMenuItemToggleMessage(item: SlideMenuItem) {
        super.handleMenuItemToggleMessage(item)
        when (item.id) {
            4 -> {
                val isSpeak = item.on ?: return
                v.setVideoEnabled(!isSpeak)
                slideMenuService.updateMenuItem(SlideMenuItem(4, null, null, null, !isSpeak))
            }
        }
    }

}
