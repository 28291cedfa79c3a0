/*
 * Base for room modules that own a media engine. attach2 stores the room interface and activity
 * and registers the module, so RoomHandler messages reach handleMessage. An engine-error message
 * goes to onError, which by default shows a two-button dialog: one button leaves the room through
 * the ResultListener service, and the other calls the subclass's perform() to retry. The lazily
 * fetched services read roomInterface, so attach2 must run before any of them is used.
 */
package com.vallenix.tutor.live.room.engine2

import android.app.Activity
import android.app.Dialog
import android.os.Message
import com.vallenix.tutor.live.common.base.ResultListener
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.ErrorMessages
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomStateController
import com.vallenix.tutor.live.room.RoomHandler
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

internal abstract class BaseEngineModule : RoomModule, RoomHandler.Listener {

    protected val logger: IDebugLog = FrogLog.createLog("EngineModule")

    protected lateinit var roomInterface: RoomInterface<*>
    protected lateinit var activity: Activity
    private var dialog: Dialog? = null

    /**
     * Resolved on first access only, because roomInterface is a lateinit set in attach2; reading
     * it earlier would throw.
     */
    private val roomServiceLazy = lazy { roomInterface.mediator.getService(ResultListener::class.java) }
    private val enterRoomServiceLazy = lazy { roomInterface.mediator.getService(EnterRoomStateController::class.java) }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter,
                         registry: ModuleRegistry) {
        this.roomInterface = roomInterface
        activity = layouter.activity
        registry.register(this)
    }

    override fun handleMessage(msg: Message) {
        // 5: engine error, arg1 and arg2 carry the error codes
        if (msg.what == 5) {
            onError(msg.arg1, msg.arg2)
        }
    }

    protected open fun onError(arg1: Int, arg2: Int) = showErrorDialog(arg1, arg2)

    protected abstract fun perform()

    private val isDialogShowing: Boolean
        get() = dialog?.isShowing ?: false

    private fun showErrorDialog(arg1: Int, arg2: Int) {
        // A finishing activity cannot show a dialog, and while one is already visible, repeated
        // errors do not stack another on top.
        if (activity.isFinishing) return
        if (isDialogShowing) return
        val errorMessage = buildErrorInfo(arg1, arg2)
        dialog = DialogHelper.createConfirmDialog(activity)
                .setDescription(errorMessage.message)
                .setNegativeButton(errorMessage.confirmText) {
                    // Exit path: close the dialog, then log the codes and report the failure to
                    // the room.
                    dismiss()
                    exitRoomWithError(arg1, arg2)
                }
                .setPositiveButton(errorMessage.cancelText) {
                    dismiss()
                    perform()
                }
                .create()
        dialog?.show()
    }

    private fun exitRoomWithError(arg1: Int, arg2: Int) {
        // The codes are joined without a separator, so arg1 3 and arg2 12 give "312".
        val errorCode = String.format("%d%d", arg1, arg2)
        logger.putField("errorCode", errorCode)
                .putField("error", "confirmOnErrorDialog")
                .info("exitRoom")
        // Reports result code 0 with no data; nothing is sent if the service is absent.
        roomService?.onResult("confirmOnErrorDialog", 0, null)
    }

    private fun buildErrorInfo(arg1: Int, arg2: Int): ErrorMessages.ErrorMessage {
        val roomBundle = roomInterface.roomBundle
        // Past replays always get a fixed message, whatever the codes; other rooms look the text
        // up by the codes and the episode.
        return if (roomBundle.isPastReplay) {
            ErrorMessages.ErrorMessage("课程获取失败", "退出", "重新获取")
        } else {
            ErrorMessages.getErrorMessage(arg1, arg2, roomBundle.episodeId)
        }
    }

    private val roomService by roomServiceLazy

    protected val enterRoomService by enterRoomServiceLazy
}
