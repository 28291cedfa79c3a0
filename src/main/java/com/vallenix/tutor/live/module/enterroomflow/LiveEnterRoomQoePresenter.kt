/*
 * Extends enter-room QoE tracking with per-step timing for a live room. Engine callbacks mark the
 * engine-parameter, TCP and UDP steps. Handler messages mark engine restart, exit, keynote errors
 * and page download and load, and room events record the current page or a missing keynote. Every
 * path first checks enterRoomService.isRoomEntered and does nothing once the room has been
 * entered, so only the entry phase is measured. Page steps go to the PDF or web-app handler,
 * chosen by the page type stored on the tracker by the room event with code 4.
 */
package com.vallenix.tutor.live.module.enterroomflow

import android.os.Message
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.module.lark.qoe.QoeEnterRoom.FailReason
import com.vallenix.tutor.live.room.RoomEvent
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.large.BaseLargeRoom
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.small.SmallRoom
import org.greenrobot.eventbus.Subscribe

class LiveEnterRoomQoePresenter : EnterRoomQoePresenter() {

    override fun onServiceReady() {
        super.onServiceReady()
        liveEngineServiceProvider.addCallback(liveControllerCallback)
    }

    private val liveEngineServiceProvider: LiveEngineProvider by lazy {
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java) ?: error("service [${LiveEngineProvider::class.simpleName}] not exists")
    }

    private val liveControllerCallback = object : ForwardingLiveCallback() {

        override fun onEnterRoom() {
            //进教室的时候，一定是end getEngineParams
            if (!enterRoomService.isRoomEntered) qoeEnterRoom.endGetEngineParam("ok")
        }

        override fun onTCPConnecting() {
            if (!enterRoomService.isRoomEntered) qoeEnterRoom.startTcpConnect()
        }

        override fun onTCPConnected() {
            //判断是否是进教室过程中来调用的，是才end tcp
            if (!enterRoomService.isRoomEntered) qoeEnterRoom.endTcpConnect("ok")
        }

        override fun onUDPConnecting() {
            if (!enterRoomService.isRoomEntered) qoeEnterRoom.startUdpConnect()
        }

        override fun onUDPConnected() {
            if (!enterRoomService.isRoomEntered) {
                qoeEnterRoom.endUdpConnect("ok")
            }
        }

        override fun onError(errorCode: Int, kickReason: Int) {
            //只有进教室的过程当中出现error才会结束相应的打点
            //进教室结束后，这里的回调不会重复设置
            if (enterRoomService.isRoomEntered) return

            // Joins the two codes as text with no separator, so errorCode 401 and kickReason 2
            // give "4012".
            val failReasonExtra = makeFailReasonExtraForEngineError(errorCode, kickReason)

            // Each handled code closes its own step before ending the whole flow as failed; any
            // other code leaves the tracker running.
            when (errorCode) {
                -100 -> {
                    qoeEnterRoom.endGetEngineParam("failed")
                    qoeEnterRoom.end("failed", FailReason.ENTER_LIVE_ROOM_FAIL, failReasonExtra)
                }

                300 -> {
                    qoeEnterRoom.endUdpConnect("failed")
                    qoeEnterRoom.end("failed", FailReason.UDP_DISCONNECTED, failReasonExtra)
                }

                in 400..599 -> {
                    qoeEnterRoom.endTcpConnect("failed")
                    qoeEnterRoom.end("failed", FailReason.TCP_DISCONNECTED, failReasonExtra)
                }
            }
        }
    }

    /**
     * super runs even after entry. The processors below match disjoint what values, so each
     * message triggers at most one of them.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (enterRoomService.isRoomEntered) return
        processEngineInitMessage(msg)
        processExitRoomMessages(msg)
        processKeynoteErrorMessages(msg)
        // Any page type other than "pdf" is handled as a web app.
        if (qoeEnterRoom.currentPageType == "pdf") {
            processPdfStepMessages(msg)
        } else {
            processWebAppStepMessages(msg)
        }
    }

    @Subscribe
    fun onEvent(roomAction: RoomEvent) {
        //如果进教室成功了，也不处理
        if (enterRoomService.isRoomEntered) return
        // Code 2 ends the flow for a missing keynote. Code 4 records the current page id and type,
        // which later decides which page-step handler runs.
        when (roomAction.code) {
            2 -> qoeEnterRoom.end("failed", FailReason.NO_KEYNOTE)
            4 -> {
                qoeEnterRoom.setPageId(currentPageId)
                qoeEnterRoom.currentPageType = currentPageType
            }
        }
    }

    /**
     * Ignores messages whose obj is not an EnterRoomKeynoteInfo. Message 40 closes the download
     * and at once opens the load, so 39, 40 and 41 must arrive in that order for both steps to be
     * timed.
     */
    private fun processPdfStepMessages(msg: Message) {
        val pageInfo = msg.obj as? EnterRoomKeynoteInfo ?: return
        val page = pageInfo.resourceId
        val isFromCombinedPdfProcedure = pageInfo.isFromCombinedPdfProcedure
        when (msg.what) {
            39 -> {
                qoeEnterRoom.startPageDownload(isFromCombinedPdfProcedure, page)
            }
            40 -> {
                qoeEnterRoom.endPageDownload("ok", isFromCombinedPdfProcedure)
                qoeEnterRoom.startPageLoad(isFromCombinedPdfProcedure)
            }
            41 -> {
                qoeEnterRoom.endPageLoad("ok", isFromCombinedPdfProcedure)
            }
        }
    }

    /**
     * Follows the same start, switch and end sequence as the PDF path for 42, 43 and 44, but is
     * keyed by webAppId and passes no combined-PDF flag.
     */
    private fun processWebAppStepMessages(msg: Message) {
        val pageInfo = msg.obj as? EnterRoomKeynoteInfo ?: return
        val page = pageInfo.webAppId
        when (msg.what) {
            42 -> {
                qoeEnterRoom.startPageDownload(null, null, page)
            }
            43 -> {
                qoeEnterRoom.endPageDownload("ok")
                qoeEnterRoom.startPageLoad()
            }
            44 -> {
                qoeEnterRoom.endPageLoad("ok")
            }
        }
    }

    private fun processEngineInitMessage(msg: Message) {
        if (msg.what == 38) {
            qoeEnterRoom.restart()
        }
    }

    private fun processExitRoomMessages(msg: Message) {
        when (msg.what) {
            45 -> {
                qoeEnterRoom.end("cancelled", FailReason.MANUALLY_EXIT)
            }
            46 -> {
                // Message 46 expects obj to be a String, which becomes the fail-reason extra.
                val reason = msg.obj as String
                qoeEnterRoom.end("failed", FailReason.AUTO_EXIT, reason)
            }
        }
    }

    private fun processKeynoteErrorMessages(msg: Message) {
        if (msg.what != 30) return
        // Message 30 is dropped unless obj is an EnterRoomKeynoteErrorInfo.
        val errorInfo = msg.obj as? EnterRoomKeynoteErrorInfo ?: return
        endEnterRoomForFailure(errorInfo)
    }

    private fun endEnterRoomForFailure(errorInfo: EnterRoomKeynoteErrorInfo) {
        // Download-phase reasons close the download step, and render or load reasons close the
        // load step. Each then ends the flow with that reason and its extra. Any other reason is
        // ignored and the flow keeps running.
        when (errorInfo.failReason) {
            FailReason.DOWNLOAD_FAIL,
            FailReason.DISK_NOT_ENOUGH,
            FailReason.VALIDATE_FAIL,
            FailReason.UNZIP_FAIL -> {
                qoeEnterRoom.endPageDownload("failed", errorInfo.isFromCombinedPdfProcedure)
                qoeEnterRoom.end("failed", errorInfo.failReason, errorInfo.failReasonExtra)
            }
            FailReason.PDF_TO_IMAGE_FAIL,
            FailReason.PDF_RENDER_FAIL,
            FailReason.WEB_LOAD_FAIL -> {
                qoeEnterRoom.endPageLoad("failed", errorInfo.isFromCombinedPdfProcedure)
                qoeEnterRoom.end("failed", errorInfo.failReason, errorInfo.failReasonExtra)
            }
            else -> {}
        }
    }

    // region helpers

    private fun makeFailReasonExtraForEngineError(errorCode: Int, kickReason: Int) = "" + errorCode + kickReason

    private val currentPageId: Int
        get() {
            // Tries the large-room delegate first, then the small room, and falls back to 0 when
            // the delegate is neither type or yields null.
            return (getRoomInterface<IRoom>().roomDelegate as? BaseLargeRoom)?.currentPageId
                    ?: (getRoomInterface<IRoom>().roomDelegate as? SmallRoom)?.currentPageId ?: 0
        }

    private val currentPageType: String
        get() {
            val pageId = currentPageId
            // Returns "webapp" only when a delegate of either type says the page is in a web app,
            // so an unknown delegate type gives "pdf".
            return if ((getRoomInterface<IRoom>().roomDelegate as? BaseLargeRoom)?.inWebApp(pageId) == true
                    || (getRoomInterface<IRoom>().roomDelegate as? SmallRoom)?.inWebApp(pageId) == true) {
                "webapp"
            } else {
                "pdf"
            }
        }

    //endregion
}
