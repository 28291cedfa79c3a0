/*
 * Drives chat visibility from the slide menu's item with id 0. Clicks on that item toggle the
 * view, sync the menu state and send a room event. The presenter also logs, in seconds, how long
 * chat stayed open. A version message can hide the item or make later clicks show an unsupported
 * notice. A lastChatOpenTime of 0 means no open period is being timed.
 */
package com.vallenix.tutor.live.module.togglechat

import android.os.Message
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.helper.ReplayVersionChecker
import com.vallenix.tutor.live.module.menupanel.SlideMenu
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem
import com.vallenix.tutor.live.module.togglechat.ToggleChatContract.ToggleChatPresenterContract
import com.vallenix.tutor.live.module.togglechat.ToggleChatContract.ToggleChatView
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.getEpisodeId

class ToggleChatPresenter : RoomP<ToggleChatView>(),
        ToggleChatPresenterContract {

    private val slideMenuService by lazy {
        service(SlideMenu::class.java)!!
    }
    private var cannotSupportChatOnMaxVersion = false
    private var lastChatOpenTime: Long = 0

    /**
     * Starts timing, so a duration is logged on the next close or on detach.
     */
    fun init() {
        lastChatOpenTime = System.currentTimeMillis()
    }

    /**
     * Logs a still-open period before detaching. A close already reset the timer, so nothing is
     * logged twice.
     */
    override fun detach() {
        if (lastChatOpenTime != 0L) {
            logChatDuration()
        }
        super.detach()
    }

    override val viewClass: Class<ToggleChatView>
        get() = ToggleChatView::class.java


    /**
     * Fakes a click on item 0 with on = false, so the handler opens chat (!false = true) unless
     * chat is flagged unsupported.
     */
    override fun sendOpenChatMessage() {
        slideMenuService.triggerMenuItemClick(SlideMenuItem(0, visible = true, enable = true, on = false))
    }

    private fun innerToggleChat(toChat: Boolean) {
        // Menu updates and room events fire only on a real change, while the view state is set on
        // every call.
        if (v.isChatVisible() != toChat) {
            onToggleChat(toChat)
        }
        v.setChatVisible(toChat)
        v.setOpenChatVisible(!toChat)
        // Opening restarts the timer. Closing logs the period and clears it to 0.
        if (toChat) {
            lastChatOpenTime = System.currentTimeMillis()
        } else if (lastChatOpenTime != 0L) {
            logChatDuration()
            lastChatOpenTime = 0L
        }
    }

    private fun onToggleChat(toChat: Boolean) {
        //update slide menu view
        slideMenuService.updateMenuItem(SlideMenuItem(0, on = toChat))
        //send room event
        getRoomInterface<IRoom>().roomController.sendEvent15(toChat)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // arg1 carries the chosen version and arg2 the maximum version.
            14 -> onVersion(msg.arg1, msg.arg2)
            else -> super.handleMessage(msg)
        }
    }

    override fun onServiceReady() {
        super.onServiceReady()
        // Registered once services are ready. The !! in slideMenuService throws if no SlideMenu
        // service is found.
        slideMenuService.addMenuItemClickListener {
            handleMenuItemToggleMessage(it)
        }
    }

    // 0 is the id of the chat menu item
    private fun handleMenuItemToggleMessage(menuItem: SlideMenuItem) {
        when (menuItem.id) {
            0 -> if (cannotSupportChatOnMaxVersion) {
                v.showUnsupportedToast()
            } else {
                // menuItem.on is the item's current state, and null counts as off, so this flips
                // it.
                innerToggleChat(!(menuItem.on ?: false))
            }
            else -> {
            }
        }

    }

    /**
     * Acts only when the chosen version is unsupported. If the maximum version is also
     * unsupported, the item is hidden. Otherwise it stays visible but off, and later clicks show
     * the notice.
     */
    private fun onVersion(chooseVersion: Int, maxVersion: Int) {
        if (!ReplayVersionChecker.isCacheVersionSupported(chooseVersion)) {
            if (!ReplayVersionChecker.isCacheVersionSupported(maxVersion)) {
                slideMenuService.updateMenuItem(SlideMenuItem(0, visible = false))
            } else {
                cannotSupportChatOnMaxVersion = true
                slideMenuService.updateMenuItem(SlideMenuItem(0, on = false))
            }
        }
    }
    private fun logChatDuration() {
        // The duration is the whole seconds elapsed since lastChatOpenTime.
        frogLogger.extra("episodeId", getEpisodeId()).extra("duration", TimeUtils.elapsedSeconds(lastChatOpenTime)).logEvent("chatDuration")
    }
}
