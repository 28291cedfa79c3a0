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
    fun getActivityClass(): Class<out Activity>?
    fun getDelayMs(): Int
    fun isEnabled(): Boolean
    fun isMuted(): Boolean
    fun onReset()
    fun onCreate()
    fun onDestroy()
    /**
     * Default ignores the ids, so implementers that need them must override.
     */
    fun setEpisodeIds(episodeIds: Array<Int>) = Unit
    fun init(application: Application)
    fun isReady(): Boolean
    fun getState(): Int
    fun getTitle(): String
    fun getSubtitle(): String
    fun getDescription(): String
    fun getScore(npt: Int): Float
    fun formatValue(value: Float): String
    fun refresh()
    fun downloadBytes(npt: Int, key: String, chunkSize: Int, callback: (ByteArray?) -> Unit)
    fun uploadImages(npt: Int, npts: List<Long>, imageIds: Array<String>)
    /**
     * chooseCallback receives the choice; cancelCallback runs when the dialog is dismissed without
     * one.
     */
    fun showChooseDialog(btn: View?, time: Long, npt: Long, chooseCallback: (Boolean) -> Unit, cancelCallback: () -> Unit, canceledOnTouchOutside: Boolean, nptIsInteraction: Boolean)
    fun setCheckedState(checkableView: View, isChecked: Boolean)
    fun bindCheckable(checkableView: Checkable)
    fun handleEvent(activity: Any?, npt: Int, data: Bundle?)
    fun openUri(fragment: Any?, uri: Uri, bundle: Bundle?, npt: Int)
    fun handleIntent(activity: Fragment?, intent: Intent?): Boolean
    fun onShow()
    fun onTabSelected(tab: Int)
    fun onHide()
    fun onTabUnselected(prePosition: Int)
    fun onStart()
    fun onStop()
    fun onResume()
    /**
     * Default does nothing; implementers holding resources override it.
     */
    fun release() = Unit
}
