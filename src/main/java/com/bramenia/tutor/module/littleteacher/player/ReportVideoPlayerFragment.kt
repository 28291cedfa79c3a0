/*
 * Plays a video passed in through arguments, with a seek bar the user can drag, and closes with an
 * animation when playback completes or back is pressed. The seek bar is disabled in onViewCreated
 * and enabled only once the player is prepared. While a drag is in progress, the listener marks
 * the player state as seeking and pauses progress updates, so position callbacks don't move the
 * bar. On release it seeks the player, reports the start and end times in seconds through a route,
 * and resumes updates.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.littleteacher.R

class ReportVideoPlayerFragment : BaseVideoPlayerFragment() {

    override fun onCurrentPositionChanged(percent: Int, currentPosition: String, duration: String) {
        super.onCurrentPositionChanged(percent, currentPosition, duration)
        // Skipped while the user drags, otherwise periodic position updates would fight the finger
        // and jump the bar back.
        if (!playerState.isSeeking()) {
            requireView().findViewById<SeekBar>(R.id.seekBar)!!.progress = percent
            requireView().findViewById<LineHeightTextView>(R.id.currentMs)!!.text = currentPosition
            requireView().findViewById<LineHeightTextView>(R.id.totalDuration)!!.text = duration
        }
    }

    override fun beforePlayOnPrepared(playAction: () -> Unit) {
        // Enabled here, paired with the disable in onViewCreated, so no drag can call seekTo
        // before the player is prepared.
        requireView().findViewById<SeekBar>(R.id.seekBar)!!.isEnabled = true
        super.beforePlayOnPrepared(playAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SeekBar>(R.id.seekBar)!!.isEnabled = false
        requireView().findViewById<SeekBar>(R.id.seekBar)!!.setOnSeekBarChangeListener(SeekBarListener(this))
    }

    class SeekBarListener(private val fragment: ReportVideoPlayerFragment) : SeekBar.OnSeekBarChangeListener {

        //记录时间初始值，单位为秒，上报需求
        private var trackStartMs: Int = 0
        /**
         * Last value seen in onProgressChanged; reapplied to the bar and converted to the seek
         * target on release.
         */
        private var progress: Int = 0

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            this.progress = progress
            fragment.requireView().findViewById<LineHeightTextView>(R.id.currentMs)!!.text = TimeUtils.formatMs(fragment.progressToMs(progress))
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            fragment.playerState.setSeeking(true)
            fragment.playBarHelper2.pauseProgressUpdate()
            //获取时间初始值，单位为秒，上报需求
            trackStartMs = fragment.durationMsToSecond(fragment.playerService.getPosition())
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            fragment.showVideoLoading()
            seekBar?.let {
                // Restores the last tracked progress in case the bar moved after the final
                // onProgressChanged.
                it.progress = progress
            }
            // Example: progress 25 with a 200000 ms duration gives 50000 ms, reported as
            // afterVideoTime 50.
            val endMs = fragment.progressToMs(progress)
            fragment.playerService.seekTo(endMs)
            RouteBuilder.create().put("isApp", 1).put("episodeId", fragment.getEpisodeId())
                    .put("preVideoTime", trackStartMs).put("afterVideoTime", fragment.durationMsToSecond(endMs))
                    .openUrl("/click/littleTeacherReport/progressBar")
            fragment.playBarHelper2.resumeProgressUpdate()
        }
    }

    override fun onPlayCompletion() {
        finishWithAnimation()
    }

    override fun onClickBack() {
        finishWithAnimation()
    }

    override fun getVideoPlayerConfig(): VideoPlayerConfig {
        return VideoPlayerConfig(
                ArgumentHelper.getString(arguments, KEY_VIDEO_URL, "") ?: "",
                false,
                R.drawable.tutor_video_base_icon_back,
                false,
                "online"
        )
    }

    override fun getBottomBarResId(): Int {
        return R.layout.tutor_little_teacher_report_player_bottom_bar
    }

    override fun getEpisodeId(): Int {
        // Defaults to 0 when the fragment was created without createArguments.
        return ArgumentHelper.getInt(arguments, KEY_EPISODE_ID, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 拖动进度条到某一个点，转到成毫秒
     */
    private fun progressToMs(progress: Int): Long {
        // Progress is a 0 to 100 percentage scaled by the duration; 37 of 60000 ms gives 22200 ms.
        val ms = (progress * 1.0 / 100 * playerService.getDuration()).toLong()
        return ms
    }

    /**
     * 将埋点时间毫单位转换为秒
     */
    private fun durationMsToSecond(ms: Long): Int {
        // Integer division truncates, so 1999 ms reports as 1 second.
        return (ms / 1000).toInt()
    }

    companion object {

        private val TAG = ReportVideoPlayerFragment::class.java.simpleName

        private val KEY_VIDEO_URL = TAG + ".KEY_VIDEO_URL"

        private val KEY_EPISODE_ID = TAG + ".KEY_EPISODE_ID"

        /**
         * Keys are prefixed with the class name; getVideoPlayerConfig and getEpisodeId read these
         * same keys.
         */
        fun createArguments(videoUrl: String, episodeId: Int): Bundle {
            val args = Bundle().apply {
                putString(KEY_VIDEO_URL, videoUrl)
                putInt(KEY_EPISODE_ID, episodeId)
            }
            return args
        }
    }
}
