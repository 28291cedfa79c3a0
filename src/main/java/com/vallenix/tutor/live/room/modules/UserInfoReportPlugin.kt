/*
 * Starts the user info reporting presenter, which has no view. attach2 registers the plugin's own
 * presenter for disposal, then initialises it with a log created under the "UserInfoReport" name.
 * No room mode check is made.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.module.userinfo.UserInfoReportPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class UserInfoReportPlugin : RoomModule {

    /**
     * Created with the plugin, so a single instance lives as long as the plugin does.
     */
    private val presenter = UserInfoReportPresenter()

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.registerIfNeedDispose(presenter)
        presenter.init(FrogLog.createLog("UserInfoReport"))
    }
}
