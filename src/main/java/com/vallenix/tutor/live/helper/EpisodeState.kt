/*
 * Keeps the current episode's id, session tag and play mode in one process-wide object and mirrors
 * the id as an APM tag. setEpisode fills all three, turning a null tag into "" and mapping
 * isRecord to "replay" or "live". clearEpisode resets them to 0 and empty strings and removes the
 * tag.
 */
package com.vallenix.tutor.live.helper

import com.bramenia.android.apm.ApmFacade

/**
 * 直播间上下文信息全局存储
 */
object EpisodeState {

    private var episodeId = 0
    private var sessionTag = ""
    private var playMode = ""

    fun getEpisodeId(): Int = episodeId

    fun getSessionTag(): String = sessionTag

    fun getPlayMode(): String = playMode

    @JvmStatic
    fun setEpisode(id: Int, sessionTag: String?, isRecord: Boolean) {
        this.episodeId = id
        this.sessionTag = sessionTag ?: ""
        this.playMode = if (isRecord) {
            "replay"
        } else {
            "live"
        }
        ApmFacade.putTag("episodeId", id.toString())
    }

    @JvmStatic
    fun clearEpisode() {
        this.episodeId = 0
        this.sessionTag = ""
        this.playMode = ""
        ApmFacade.removeTag("episodeId")
    }

}
