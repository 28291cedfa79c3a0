/*
 * Homework video controller that mirrors playback to a web app: progress changes from the base
 * controller are forwarded to the web app listener's seekTo, and user seeks push the new time to
 * it through updateTime. Once the player is prepared, the video callback is asked to start
 * playback. Both listeners take effect only when set before the matching events fire.
 * releasePlayer stops the web app listener and drops both listeners, so later events do nothing.
 */
package com.bramenia.tutor.primary.module.video.exercise.videohomework

import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.video.VideoInfo
import com.bramenia.android.common.event.outroom.OutRoomVideoReporter
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController
import com.bramenia.tutor.module.video.slices.base.model.QoeVideoPlayArgument
import com.bramenia.tutor.module.video.slices.base.model.VideoPlayScene
import com.bramenia.tutor.primary.module.video.exercise.webapp.WebAppContracts

class VideoHomeworkSlice(episodeId: Int, private val finished: Boolean) :
    VideoPlayController(episodeId) {

    private var webAppCallback: WebAppContracts.PlaybackTimeListener? = null
    private var videoPlayCallback: HomeworkVideoContract.VideoCallback? = null

    fun setProgressListener(webAppLoadCallback: WebAppContracts.PlaybackTimeListener) {
        this.webAppCallback = webAppLoadCallback
    }

    fun setSeekListener(videoPlayCallback: HomeworkVideoContract.VideoCallback) {
        this.videoPlayCallback = videoPlayCallback
    }

    override fun prepare(
        activity: FragmentActivity,
        videoView: BaseVideoContract.VideoView?,
        videoInfo: VideoInfo,
        resumeFromLastPosition: Boolean
    ) {
        // Set before super.prepare runs, so the hook is in place before the base controller starts
        // preparing.
        onProgressChanged = { time ->
            webAppCallback?.seekTo(time)
        }
        super.prepare(activity, videoView, videoInfo, resumeFromLastPosition)
    }

    override fun onPrepared() {
        super.onPrepared()
        videoPlayCallback?.onPlayRequested()
    }

    override fun onSeek(percent: Float) {
        super.onSeek(percent)
        // Converts the seek fraction into a time, e.g. 0.25 with a duration of 200000 gives 50000.
        webAppCallback?.updateTime((percent * mediaPlayer.duration).toLong())
    }

    override fun seekTo(time: Long) {
        // Logs the seek with the positions before and after it
        RouteBuilder.create()
                .put("EpisodeId", episodeId)
                .put("afterVideoTime", time)
                .put("preVideoTime", seekPosition)
                .openUrl("/click/againAnime/progressBar")

        super.seekTo(time)
    }

    override fun releasePlayer() {
        super.releasePlayer()
        webAppCallback?.stop()
        // Clearing both listeners makes any later callback a no-op through the safe calls.
        webAppCallback = null
        videoPlayCallback = null
    }

    fun startProgressCheck(): Long {
        // Returns -1 when the player is not playing.
        return if (playing) mediaPlayer.position else -1
    }

    fun toTimeIndex(time: Double): Int {
        // Passes time as the speed argument and returns whatever setPlaybackSpeed returns.
        return mediaPlayer.setPlaybackSpeed(time)
    }

    override fun setQoeArgument(argument: QoeVideoPlayArgument) {
        argument.run {
            scene = VideoPlayScene.ANIMATE
            // finished, fixed at construction, selects "replay" or "firstPlay". The report below
            // runs after these fields are set, so it carries them.
            playMode = if (finished) "replay" else "firstPlay"
            playChannel = "online"

            OutRoomVideoReporter().reportVideoPlay(
                episodeId, scene.value, totalDurationMs, clutterDurationMs, errorCount, playChannel,
                playMode)
        }
    }
}
