/*
 * Room module that keeps a permission flag set from web dialog events and asks the user info
 * report service to report when a web permission request returns. attach2 stores the room
 * interface, subscribes the plugin to the default EventBus and registers it with the registry.
 * release unsubscribes it again. The flag starts false, and other modules read it through
 * PermissionStateProvider.
 */
package com.vallenix.tutor.live.room.userinfo

import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.jsinterface.plugin.WebDialogEvent
import com.vallenix.tutor.live.jsinterface.plugin.WebPermissionPlugin
import com.vallenix.tutor.live.jsinterface.webappdata.WebShowDialog
import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@ServiceBindings(providers = [
    PermissionStateProvider::class
])
class UserInfoReportPlugin : RoomModule, PermissionStateProvider {

    private lateinit var roomInterface: RoomInterface<*>
    private var permissionGranted = false

    /**
     * Resolved on first use, which relies on attach2 having set roomInterface. If no such service
     * is registered the value is null and reports are skipped.
     */
    private val userInfoReportService: UserInfoReportService? by lazy {
        roomInterface.mediator.getService(UserInfoReportService::class.java)
    }

    fun setPermissionGranted(granted: Boolean) {
        permissionGranted = granted
    }

    override fun isPermissionGranted(): Boolean {
        return permissionGranted
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        this.roomInterface = roomInterface
        EventBus.getDefault().register(this)
        registry.register(this)
    }

    override fun release() {
        super.release()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onWebDialogEvent(event: WebDialogEvent) {
        // Only permission dialogs change state. An event value of 1 grants and any other value
        // clears the flag; a grant also dismisses the current dialog.
        when (event.dialogType) {
            WebShowDialog.DialogType.PERMISSION -> {
                // 1表示允许，0表示不允许
                setPermissionGranted(event.event == 1)
                if (isPermissionGranted()) {
                    PermissionDialogHelper.dismissCurrentDialog()
                }
            }
            else -> {}
        }
    }

    @Subscribe
    fun onWebRequestPermissionResult(result: WebPermissionPlugin.WebRequestPermissionResult) {
        userInfoReportService?.reportUserInfo()
    }

}
