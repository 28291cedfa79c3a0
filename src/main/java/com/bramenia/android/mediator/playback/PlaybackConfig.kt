/*
 * Declares the contract for playback configuration: bundle keys for episode ids, linked episodes,
 * live episode and end-of-class reward score, auto-play and mute flags, an activity class, and
 * hooks for lifecycle, tab visibility, downloads, uploads, dialogs and uri navigation.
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

interface PlaybackConfig {
    fun getEpisodeIdsKey(): String
    fun getLinkedEpisodesKey(): String
    fun getLiveEpisodeKey(): String
    fun getEndClassRewardScoreKey(): String
    /**
     * Nullable, so an implementation may supply no activity class.
     */
    fun getActivityClass(): Class<out Activity>?
    fun getDelayMs(): Int
    fun isEnabled(): Boolean
    fun isMuted(): Boolean
    fun onReset()
    fun onCreate()
    fun onDestroy()
    /**
     * Has a default body that ignores the ids, so implementers may leave it out.
     */
    fun setEpisodeIds(episodeIds: Array<Int>) = Unit
    fun init(application: Application)
    fun isReady(): Boolean
    fun getState(): Int
    fun getTitle(): String
    fun getSubtitle(): String
    fun getDescription(): String
    fun getScore(episodeId: Int): Float
    fun formatValue(value: Float): String
    fun refresh()
    /**
     * Results arrive through callback, whose ByteArray may be null.
     */
    fun downloadBytes(type: Int, key: String, version: Int, callback: (ByteArray?) -> Unit)
    fun uploadImages(episodeId: Int, npts: List<Long>, imageIds: Array<String>)
    fun showChooseDialog(btn: View?, completeSize: Long, slimSize: Long, chooseCallback: (Boolean) -> Unit, cancelCallback: () -> Unit, hasSlimReplay: Boolean, isBatchDownload: Boolean)
    fun setCheckedState(checkableView: View, isChecked: Boolean)
    fun bindCheckable(checkableView: Checkable)
    fun handleEvent(starter: Any?, episodeId: Int, extras: Bundle?)
    fun openUri(starter: Any?, uri: Uri, extras: Bundle?, requestCode: Int)
    fun handleIntent(fragment: Fragment?, intent: Intent?): Boolean
    fun onShow()
    fun onTabSelected(episodeId: Int)
    fun onHide()
    fun onTabUnselected(episodeId: Int)
    fun onStart()
    fun onStop()
    fun onResume()
    /**
     * Defaults to doing nothing, so overriding it is optional.
     */
    fun release() = Unit
}
