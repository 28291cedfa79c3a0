/*
 * Connects live-room radio messages to the encouragement view. Once services are ready it
 * registers a callback with the engine provider. Each encouragement message that has a payload is
 * then logged, reported as an analytics event and shown as a bubble. Android message code 25 goes
 * to the view's reply emoji, and reply analytics are sent when frogReplyEncourage is called. In
 * detach the callback is removed before the view is released, and only if it was registered.
 */
package com.vallenix.tutor.live.module.encourage

import android.os.Message
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.engine.radio.message.Encouragement
import com.vallenix.tutor.live.engine.radio.message.EncouragementMessage
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.getEpisodeId

class EncouragePresenter : RoomP<EncourageContract.EncourageView>(), EncourageContract.Presenter {

    private val logger: IDebugLog = FrogLog.createLog("EncouragePresenter")
    private val encourageFrogLogger = FrogLoggerFactory.getLogger("liveExercise")
    /**
     * Resolved on first access, and throws IllegalStateException if the room mediator has no
     * LiveEngineProvider. If detach runs before onServiceReady, callbackAdded stays false, so this
     * lookup never happens.
     */
    private val liveEngineServiceProvider: LiveEngineProvider by lazy {
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java) ?:
        throw java.lang.IllegalStateException("service [" + LiveEngineProvider::class.simpleName + "] not exists")
    }
    /**
     * Set only after addCallback returns, so detach removes the callback only when it was added,
     * and a repeated detach skips the removal.
     */
    private var callbackAdded = false
    private val liveControllerCallback: LiveRoomCallback = object : ForwardingLiveCallback() {
        override fun onRadioMessage(sourceData: RadioMessageMeta, message: IRadioMessage?) {
            // The source metadata is dropped; only the message itself is inspected.
            this@EncouragePresenter.onRadioMessage(message)
        }
    }

    override fun onServiceReady() {
        super.onServiceReady()
        liveEngineServiceProvider.addCallback(liveControllerCallback)
        callbackAdded = true
    }

    override val viewClass get() = EncourageContract.EncourageView::class.java

    override fun detach() {
        if (callbackAdded) {
            liveEngineServiceProvider.removeCallback(liveControllerCallback)
            callbackAdded = false
        }
        v.release()
        super.detach()
    }

    /**
     * A null message fails the type check, so null and non-encouragement messages are ignored, as
     * is an encouragement message without a payload.
     */
    private fun onRadioMessage(radioMessage: IRadioMessage?) {
        if (radioMessage is EncouragementMessage) {
            val encouragement = radioMessage.encouragement
            if (encouragement == null) {
                return
            }
            logger.putField("type", encouragement.type.type)
                    .putField("quizId", encouragement.quizId)
                    .warn("showEncourageBubble")
            frogReceivedEncourage(encouragement) //收到老师的鼓励、表扬
            v.showEncourage(encouragement)//显示气泡
        }
    }

    private fun frogReceivedEncourage(encouragement: Encouragement) {
        encourageFrogLogger.withParam("episodeId", getEpisodeId())
                .withParam("receiveType", encouragement.type.desc)
                .logOnce("praiseOrEncourage")
    }

    /**
     * Reports the reply with the given index as replyType through logEvents, while receipt is
     * reported through logOnce.
     */
    override fun frogReplyEncourage(encouragement: Encouragement, replyEmojiIndex: Int) {
        encourageFrogLogger.withParam("episodeId", getEpisodeId())
                .withParam("receiveType", encouragement.type.desc)
                .withParam("replyType", replyEmojiIndex)
                .logEvents("replyPraiseOrEncourage")
    }

    override fun handleMessage(msg: Message) {
        // Only message code 25 is handled; arg1 carries the room's video area width in pixels.
        if (msg.what == 25) {
            v.showReplyEmoji(msg.arg1)
        }
    }
}
