/*
 * Implements PlaybackConfig with inert defaults: the key getters hand back fixed bundle-key
 * strings, the flag getters report false, lookups answer fixed placeholders, and the lifecycle,
 * download, upload, dialog and navigation hooks do nothing. The class is open, so a subclass can
 * override single members and inherit the rest. No member of this class assigns its properties
 * after construction, so every call returns the same answer each time and no call order matters.
 */
package com.bramenia.android.mediator.playback

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment

open class DefaultPlaybackConfig : PlaybackConfig {
    // region config
    private var activityClass: Class<out Activity>? = null
    /**
     * Backs isEnabled, while muted backs isMuted; both start false and nothing in this class
     * changes them, so auto-play and muting stay off.
     */
    private var autoPlayEnabled: Boolean = false
    private var muted: Boolean = false

    /**
     * Returned by getTitle as the placeholder title, while getSubtitle and getDescription return
     * empty strings.
     */
    private val unknownValue = "unknown"

    private val defaultId = -1

    private val episodeIdsKey = "episodeIds"
    private val fromKey = "from"
    private val linkedEpisodesKey = "linkedEpisodes"
    private val liveEpisodeKey = "liveEpisode"
    private val teacherIdKey = "teacherId"
    private val teacherNameKey = "teacherName"
    private val endClassRewardScoreKey = "endClassRewardScore"
    private val requestCode = 101
    /**
     * Value reported by getDelayMs, in milliseconds as the name states, so 3000 means three
     * seconds.
     */
    private val delayMs: Int = 3000
    private val requestFlags = 0b100000000001

    override fun getEpisodeIdsKey() = episodeIdsKey

    override fun getLinkedEpisodesKey() = linkedEpisodesKey

    override fun getLiveEpisodeKey() = liveEpisodeKey

    override fun getEndClassRewardScoreKey(): String = endClassRewardScoreKey

    override fun getActivityClass(): Class<out Activity>? = activityClass

    override fun getDelayMs(): Int = delayMs

    override fun isEnabled(): Boolean = autoPlayEnabled

    override fun isMuted(): Boolean = muted

    override fun onReset() = Unit

    override fun onCreate() = Unit

    override fun onDestroy() {}

    /**
     * Defers to the interface default, which ignores the ids.
     */
    override fun setEpisodeIds(episodeIds: Array<Int>) {
        super.setEpisodeIds(episodeIds)
    }
    // endregion

    // region logic
    override fun init(application: Application) {
    }

    /**
     * Reports not ready; getState answers 0 alongside it.
     */
    override fun isReady(): Boolean = false

    override fun getState(): Int = 0

    override fun getTitle(): String = unknownValue

    override fun getSubtitle(): String = ""

    override fun getDescription(): String = ""

    override fun getScore(episodeId: Int): Float = 0f

    /**
     * Formats every value as a dash whatever the float, so 87.5f gives "-".
     */
    override fun formatValue(value: Float): String = "-"

    override fun refresh() = Unit

    /**
     * The callback is never invoked, not even with null.
     */
    override fun downloadBytes(type: Int, key: String, version: Int, callback: (ByteArray?) -> Unit) {
    }

    override fun uploadImages(episodeId: Int, npts: List<Long>, imageIds: Array<String>) {
    }

    /**
     * Shows no dialog and calls neither chooseCallback nor cancelCallback.
     */
    override fun showChooseDialog(btn: View?, completeSize: Long, slimSize: Long, chooseCallback: (Boolean) -> Unit, cancelCallback: () -> Unit, hasSlimReplay: Boolean, isBatchDownload: Boolean) = Unit

    override fun setCheckedState(checkableView: View, isChecked: Boolean) = Unit

    override fun bindCheckable(checkableView: Checkable) = Unit

    override fun handleEvent(starter: Any?, episodeId: Int, extras: Bundle?) = Unit

    override fun openUri(starter: Any?, uri: Uri, extras: Bundle?, requestCode: Int) = Unit

    /**
     * Returns false for any fragment and intent, including nulls.
     */
    override fun handleIntent(fragment: Fragment?, intent: Intent?) = false

    override fun onShow() = Unit

    override fun onTabSelected(episodeId: Int) = Unit

    override fun onHide() = Unit

    override fun onTabUnselected(episodeId: Int) = Unit

    override fun onStart() = Unit

    override fun onStop() = Unit

    override fun onResume() = Unit

    /**
     * Delegates to the interface default, which does nothing.
     */
    override fun release() {
        super.release()
    }

    // endregion

    companion object
}
