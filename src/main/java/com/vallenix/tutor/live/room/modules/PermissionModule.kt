/*
 * Requests the room's runtime permissions one second after a room message with what 0 arrives, and
 * reports the microphone outcome to the room controller. attach2 chooses the permission list,
 * wraps the request in a Runnable and registers the module as a message listener. handleMessage
 * posts that Runnable on the module's Handler, and release drops anything still pending. Each
 * callback acts only when RECORD_AUDIO is in its list, so in replay mode, where audio is not
 * requested, neither callback sends the event.
 */
package com.vallenix.tutor.live.room.modules

import android.Manifest
import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.common.permission.PermissionRationaleHandler
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.room.RoomHandler
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.userinfo.PermissionStateProvider
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class PermissionModule : RoomModule, RoomHandler.Listener {

    private lateinit var roomInterface: RoomInterface<*>
    /**
     * Resolved on first use, which happens inside the denied callback after attach2 has set
     * roomInterface. If the service is null, the dialog is skipped, because null == false is
     * false.
     */
    private val webPermissionService by lazy {
        roomInterface.mediator.getService(PermissionStateProvider::class.java)
    }
    private lateinit var activity: FragmentActivity
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * module.
     */
    private val handler: Handler = Handler()

    private val logger = FrogLog.createLog("PermissionModule")

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        this.roomInterface = roomInterface
        activity = layouter.activity
        val neededPermissions = if (roomInterface.roomBundle.isReplayMode) {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // react to the audio permission being granted or denied
        enterRoomCheckPermissionAction = Runnable {
            if (!activity.isFinishing) {
                PermissionRequester
                        .from(activity).setPermissions(neededPermissions)
                        .setRationaleAction(PermissionRationaleHandler(activity))
                        .setDeniedCallback { deniedPermissions ->
                            if (deniedPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                if (webPermissionService?.isPermissionGranted() == false) {
                                    PermissionDialogHelper.showNoAudioPermissionDialog(activity)
                                }
                                logger.putField("result", "onDenied").warn("checkRecordAudioPermission")
                                roomInterface.roomController.sendEvent47(false)
                            }
                        }
                        .setGrantedCallback { grantedPermissions ->
                            if (grantedPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                logger.putField("result", "onGranted").warn("checkRecordAudioPermission")
                                roomInterface.roomController.sendEvent47(true)
                            }
                        }.start()
            }
        }

        registry.register(this)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> scheduleRoomCheckPermission()
        }
    }

    private fun scheduleRoomCheckPermission() {
        // Each message with what 0 posts the same Runnable again, so two such messages within the
        // delay run the request twice.
        handler.postDelayed(enterRoomCheckPermissionAction, 1000)
    }

    /**
     * Assigned in attach2, so a message handled before attach2 would throw on this uninitialized
     * property.
     */
    private lateinit var enterRoomCheckPermissionAction : Runnable

    override fun release() {
        super.release()
        // A null token removes every pending callback and message on this handler, so a scheduled
        // request cannot run after release.
        handler.removeCallbacksAndMessages(null)
    }
}
