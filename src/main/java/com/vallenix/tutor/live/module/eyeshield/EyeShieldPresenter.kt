/*
 * Switches the room's eye shield between day and night. On attach, a night flag in the room bundle
 * switches straight to night without animation. After that, toggle, or a click on slide-menu item
 * 2, flips the mode. Each switch builds ShieldOptions and offers them to the view. Only when the
 * view accepts them is the mode stored, sent to eyeShieldEvent, mirrored into menu item 2 and
 * reflected in overlay visibility.
 */
package com.vallenix.tutor.live.module.eyeshield

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.module.eyeshield.EyeShieldContract.EyeShieldContractPresenter
import com.vallenix.tutor.live.module.eyeshield.EyeShieldContract.EyeShieldContractView
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem
import com.vallenix.tutor.live.module.menupanel.SlideMenu
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.getEpisodeId

class EyeShieldPresenter : RoomP<EyeShieldContractView>(), EyeShieldContractPresenter {

    companion object {
        /**
         * Milliseconds passed with both overlay colour pairs in prepareBundle.
         */
        private const val OVERLAY_DURATION = 800L
    }

    // 0 = day, 1 = night; not UI state, only updated once the view has accepted the new bundle
    var mode = 0
    /**
     * Resolved on first use; if the mediator yields null, menu updates and the click listener are
     * skipped.
     */
    private val slideMenuService by lazy { getRoomInterface<IRoom>().mediator.getService(SlideMenu::class.java) }

    override fun attach(view: EyeShieldContractView) {
        super.attach(view)
        val roomData = getRoomInterface<IRoom>().roomBundle
        // Without the night flag the mode stays at its initial 0, and debug builds also show the
        // unsupported hint.
        if (roomData.isEyeshieldNight) {
            setModeWithoutAnim(1)
        } else if (LiveAndroid.getSupports().isDebug) {
            v.showUnsupportedHint()
        }
    }

    override val viewClass: Class<EyeShieldContractView>
        get() = EyeShieldContractView::class.java

    /**
     * Logging reads mode after setMode, so a rejected bundle is still logged with the unchanged
     * mode.
     */
    override fun toggle() {
        setMode(oppositeMode())
        logToggle()
    }

    private fun setModeWithoutAnim(mode: Int) {
        // Skips the view round trip when the mode already matches; at attach the default 0 lets a
        // switch to 1 go through.
        if (this.mode == mode) return
        setMode(mode, false)
    }

    private fun setMode(mode: Int, playAnim: Boolean = true) {
        if (v.applyBundle(prepareBundle(mode, playAnim))) {
            updateMode(mode)
        }
    }

    /**
     * Flips the low bit: 0 gives 1 and 1 gives 0, so mode stays within 0 and 1.
     */
    private fun oppositeMode(mode: Int = this.mode) = (mode xor 0b1)

    private fun prepareBundle(mode: Int, playAnim: Boolean = true): EyeShieldView.ShieldOptions {
        return EyeShieldView.ShieldOptions().apply {
            setMode(mode)
            val supportDebug = LiveAndroid.getSupports().isDebug
            // The two colour arguments swap between modes, and with playAnim false, as from
            // attach, setVisible gets false. Any other mode sets only setMode.
            when (mode) {
                0 -> {
                    setOverlayColors(
                            R.color.live_color_66000000,
                            if (supportDebug) R.color.tutor_eye_shield else R.color.live_background_transparent,
                            OVERLAY_DURATION)
                            .setImageResources(
                                    R.drawable.live_eyeshield_day_bg,
                                    R.drawable.live_eyeshield_day_cloud,
                                    R.drawable.live_eyeshield_day_sun)
                            .setVisible(playAnim)
                }
                1 -> {
                    setOverlayColors(
                            if (supportDebug) R.color.tutor_eye_shield else R.color.live_background_transparent,
                            R.color.live_color_66000000,
                            OVERLAY_DURATION)
                            .setImageResources(
                                    R.drawable.live_eyeshield_night_bg,
                                    R.drawable.live_eyeshield_night_star,
                                    R.drawable.live_eyeshield_night_moon)
                            .setVisible(playAnim)
                }
            }
        }
    }

    private fun updateMode(mode: Int) {
        this.mode = mode
        getRoomInterface<IRoom>().roomEvents.eyeShieldEvent.onModeChanged(mode)
        // Item id 2 is the same id handleToggleMenuItem listens for, so the menu's on state tracks
        // night mode.
        slideMenuService?.updateMenuItem(SlideMenuItem(
                id = 2,
                on = (mode == 1)
        ))
        v.setOverlayVisible(mode == 1)
    }

    /**
     * The listener is added here and not in attach, so it waits until the room services are ready.
     */
    override fun onServiceReady() {
        super.onServiceReady()
        slideMenuService?.addMenuItemClickListener { item ->
            handleToggleMenuItem(item)
        }
    }

    private fun handleToggleMenuItem(item: SlideMenuItem) {
        if (item.id == 2) {
            toggle()
        }
    }

    private fun logToggle() {
        // Runs after the switch, so a new mode of 1 (night) logs exitDayMode and 0 logs
        // exitNightMode.
        val target = if (mode == 1) "exitDayMode" else "exitNightMode"
        frogLogger
                .extra("episodeId", getEpisodeId())
                .logEvent(target)
    }
}
