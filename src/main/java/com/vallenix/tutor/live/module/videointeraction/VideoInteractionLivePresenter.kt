/*
 * Live-class variant of the video interaction presenter that creates a
 * LiveVideoInteractionController and keeps a server clock offset supplied by the live controller
 * callback. It computes where a student joins a running interaction. Within the first second it
 * uses only elapsed server time; after that it also uses the student's progress fetched from the
 * server. It also asks for microphone permission and ends the class on selected room events.
 */
package com.vallenix.tutor.live.module.videointeraction

import android.Manifest
import com.vallenix.tutor.live.data.SourceType
import com.vallenix.tutor.live.engine.common.widget.config.VideoInteractionConfig
import com.vallenix.tutor.live.engine.common.widget.state.VideoInteractionState
import com.vallenix.tutor.live.engine.LiveControllerCallback
import com.vallenix.tutor.live.engine.LiveControllerCallbackAdapter
import com.vallenix.tutor.live.module.videointeraction.model.StudentVideoInteractionInfo
import com.vallenix.tutor.live.module.videointeraction.model.VideoInteractionApi
import com.vallenix.tutor.live.network.ApiCallback
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.room.RoomEvent
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call

class VideoInteractionLivePresenter : VideoInteractionPresenter() {

    /**
     * The offset is updated whenever the live engine reports it.
     */
    val liveControllerCallback: LiveControllerCallback = object : LiveControllerCallbackAdapter() {
        override fun onServerTimestampOffset(offset: Long) {
            serverTimestampOffset = offset
        }
    }

    /**
     * Stays 0 until the first report, so serverTimestamp equals local time until then.
     */
    private var serverTimestampOffset = 0L

    private val serverTimestamp: Long
        get() = System.currentTimeMillis() - serverTimestampOffset

    override fun createVideoInteractionController(): VideoInteractionController {
        return LiveVideoInteractionController(this)
    }

    /**
     * Repeated state pushes for the interaction already current are ignored, so a running
     * interaction is not restarted.
     */
    override fun startVideoInteraction(config: VideoInteractionConfig, state: VideoInteractionState) {
        val controller = this.videoInteractionController
        val id = state.videoInteractionId
        if (controller.currentRequest?.id == id) {
            return
        }
        doStartVideoInteraction(config, state)
    }

    override fun getVideoInteractionSyncPosition(request: VideoInteractionRequest, onSuccess: (Long) -> Unit, onError: () -> Unit) {
        // Elapsed time is clamped at 0. For example, 400 ms elapsed gives position 400 without a
        // network call, and -200 gives 0.
        val timePassed = serverTimestamp - request.startTimestamp
        val position = maxOf(timePassed, 0L)
        if (timePassed < 1000) {
            onSuccess(position)
            return
        }

        // get student video interaction info
        VideoInteractionApi.create().getStudentInfo(request.id, repository.roomId)
                .enqueue(object : ApiCallback<StudentVideoInteractionInfo>() {
                    override fun onSuccess(call: Call<StudentVideoInteractionInfo>?, result: StudentVideoInteractionInfo) {
                        // Returning the full duration makes startInteraction treat the interaction
                        // as finished.
                        if (result.finishWatching) {
                            // already finished watching
                            onSuccess(request.timeline.duration)
                            return
                        }
                        // Takes the last entry with status "complete" in list order and maps its
                        // cardId to the matching speaking step's offset, or 0 when there is no
                        // match.
                        val lastSpeakingInfo = (result.studentSpeakingInfos ?: emptyList())
                                .lastOrNull { info -> info.status == "complete" }
                        val lastSpeakingOffset = if (lastSpeakingInfo != null) {
                            val lastSpeakingCardId = lastSpeakingInfo.cardId
                            request.timeline.steps.firstOrNull { step ->
                                step is InteractionTimeline.SpeakingStep &&
                                        step.card.cardId == lastSpeakingCardId
                            }?.offset ?: 0L
                        } else {
                            0L
                        }
                        // Elapsed time is recomputed at response time. The student resumes no
                        // earlier than the last completed speaking card: with 30000 elapsed and an
                        // offset of 45000, the result is 45000.
                        val lastStatePosition = maxOf(lastSpeakingOffset, serverTimestamp - request.startTimestamp)

                        onSuccess(lastStatePosition)
                    }

                    // Failures return no position and leave handling to the caller.
                    override fun onError(call: Call<StudentVideoInteractionInfo>?, error: ApiError) {
                        onError()
                    }
                })
    }

    /**
     * Permission is requested only when an activity exists and is not finishing; a denial shows
     * the hint dialog.
     */
    override fun checkPermission() {
        v.activity?.also { activity ->
            if (!activity.isFinishing) {
                PermissionRequester.with(activity)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .onDenied {
                            v.showPermissionHintDialog()
                        }.start()
            }
        }
    }

    /**
     * Delivered by EventBus. Null events and other types fall through without action.
     */
    @Subscribe
    fun onEvent(e: RoomEvent?) {
        // room event types that end the interaction
        when (e?.type) {
            9, 20 -> {
                onEndClass()
            }
        }
    }

    private fun onEndClass() {
        repository.endClass()
    }

    override fun getSourceType(): SourceType {
        return SourceType.LIVE
    }
}
