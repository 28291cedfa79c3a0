/*
 * A replay presenter that keeps the replay engine controller once it is ready. It checks cached
 * files before an offline start and computes the sync position synchronously from the playback
 * position. On detach it also clears the repository, and its permission check does nothing.
 */
package com.vallenix.tutor.live.module.videointeraction

import com.vallenix.tutor.live.data.SourceType
import com.vallenix.tutor.live.engine.ReplayEngineController
import com.vallenix.tutor.live.engine.common.widget.config.VideoInteractionConfig
import com.vallenix.tutor.live.engine.common.widget.state.VideoInteractionState
import com.vallenix.tutor.live.module.foreignvideo.util.getResource
import com.vallenix.tutor.live.module.foreignvideo.util.getSourceFiles

class VideoInteractionReplayPresenter : VideoInteractionPresenter() {

    /**
     * This stays null until onEngineReady, and while it is null positions are computed as if
     * playback were at 0.
     */
    private var replayEngineCtrl: ReplayEngineController? = null

    fun onEngineReady(replayEngineCtrl: ReplayEngineController) {
        this.replayEngineCtrl = replayEngineCtrl
    }

    override fun detach() {
        super.detach()
        repository.clear()
    }

    override fun createVideoInteractionController(): VideoInteractionController {
        return ReplayVideoInteractionController(this)
    }

    override fun startVideoInteraction(config: VideoInteractionConfig, state: VideoInteractionState) {
        // An offline start needs the resource file and the first source file on disk. If the info
        // is missing or either file is absent, the error dialog is shown and the start is
        // abandoned.
        if (isOffline) repository.run {
            val transcodedVideoId = config.transcodedVideoId
            val info = findVideoInfo(transcodedVideoId)
            if (info == null
                || !info.getResource(cacheDir, baseDir).file.exists()
                || info.getSourceFiles(cacheDir, baseDir).firstOrNull()?.file?.exists() != true
            ) {
                v.showOfflineResourceErrorDialog()
                return
            }
        }
        doStartVideoInteraction(config, state)
    }

    override fun getVideoInteractionSyncPosition(request: VideoInteractionRequest,
                                                 onSuccess: (Long) -> Unit,
                                                 onError: () -> Unit) {
        val position: Long = getVideoInteractionPosition(request.startTime)
        // onError is never called here because the position is always available at once.
        onSuccess(position)
    }

    /**
     * This is the playback position minus the interaction's offset into the room. For example,
     * position 90000, start 60000 and room start 10000 give 90000 - 50000 = 40000.
     */
    internal fun getVideoInteractionPosition(videoInteractionStartTime: Long): Long
        = (replayEngineCtrl?.currentPosition ?: 0L) - (videoInteractionStartTime - roomStartTime)

    override val sourceType: SourceType
        get() = SourceType.REPLAY

    override fun checkPermission() {
        // ignore
    }
}
