/*
 * Drives the do-not-disturb switch from both the module view and slide menu item 3, passing each
 * request through a check of the notification listener permission. With permission, the new state
 * goes to the manager, the menu item and the view; without it, turning on shows the settings
 * dialog and flags the request so onResume re-reads the permission on return. Between start and
 * stop the manager observes the listener manager, and detach reports the exit.
 */
package com.vallenix.tutor.live.module.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem
import com.vallenix.tutor.live.module.menupanel.SlideMenu
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.getEpisodeId

class NoDisturbPresenter : RoomP<NoDisturbContract.NoDisturbView>(), NoDisturbContract.NoDisturbPresenterApi {

    // Set while the user was sent to grant the notification listener permission
    private var askingPermission: Boolean = false
    /**
     * Resolved on first use through the room mediator; when it is null, every call on it is
     * skipped.
     */
    private val slideMenuService: SlideMenu? by lazy {
        getRoomInterface<IRoom>().getMediator().getService(SlideMenu::class.java)
    }

    fun init() {
        DoNotDisturbManager.getInstance().setFrogRecorder(frogLogger)
        DoNotDisturbManager.getInstance().setEpisodeId(getEpisodeId())
    }

    override fun detach() {
        super.detach()
        DoNotDisturbManager.getInstance().reportExitAvoidDisturb()
    }

    override val viewClass: Class<NoDisturbContract.NoDisturbView>
        get() = NoDisturbContract.NoDisturbView::class.java

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    private fun onStart() {
        NotificationListenerManager.getInstance().addObserver(DoNotDisturbManager.getInstance())
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Runs only after a permission request; the re-read result is applied without a toast, so
        // a denial also resets the switch to off.
        if (askingPermission) {
            val granted = NotificationListenerManager.isListenerEnabled()
            markGrantedAndNotifySlideMenu(granted)
            askingPermission = false
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private fun onStop() {
        NotificationListenerManager.getInstance().deleteObserver(DoNotDisturbManager.getInstance())
    }

    override fun onServiceReady() {
        super.onServiceReady()
        slideMenuService?.addMenuItemClickListener(fun(menuItem) {
            handleMenuItemToggleMessage(menuItem)
        })
    }

    private fun handleMenuItemToggleMessage(menuItem: SlideMenuItem) {
        if (menuItem.id == 3) {
            // A null or false state counts as off, so a click asks for on; true asks for off.
            val switchChecked = menuItem.on != true
            switchDoNotDisturb(switchChecked)
        }
    }

    override fun switchDoNotDisturb(on: Boolean) {
        // Without permission, a request to turn off changes nothing, but the click is still logged
        // below.
        if (NotificationListenerManager.isListenerEnabled()) {
            doWhenGranted(on)
        } else if (on) {
            v.showPermissionDialog()
            askingPermission = true
        }
        frogLogger
                .withParam("episodeId", getEpisodeId())
                .logEvents("avoidDisturb")
    }

    private fun doWhenGranted(granted: Boolean, showToast: Boolean = true) {
        if (showToast) {
            v.showToast(if (granted) "已开启上课免打扰" else "已关闭上课免打扰")
        }
        markGrantedAndNotifySlideMenu(granted)
    }

    private fun markGrantedAndNotifySlideMenu(granted: Boolean) {
        DoNotDisturbManager.getInstance().setAvoidDisturbEnabled(granted)
        slideMenuService?.updateMenuItem(SlideMenuItem(3, on = granted))
        v.setSwitchChecked(granted)
    }

}
