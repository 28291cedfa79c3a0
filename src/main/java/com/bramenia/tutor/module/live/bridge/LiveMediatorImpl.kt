/*
 * Implements PlaybackConfig by handing most calls straight to static entry points. LiveAndroid
 * covers room state, session and lifecycle hooks, DoNotDisturbManager covers the notification
 * toggle, ReplayHelper covers replay progress and the download edition popup, ReplayLauncher
 * handles intents, and BizApi fetches raw bytes. The class keeps no state of its own; the values
 * it produces itself are the fixed delay, the activity class, the bundle key strings and the
 * episode URI. Two nested adapters turn the network's RetryCallback and ReplayHelper's listener
 * into the Kotlin lambdas that callers pass in.
 */
package com.bramenia.tutor.module.live.bridge

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.base.BaseActivity
import com.vallenix.tutor.live.module.biz.BizApi
import com.vallenix.tutor.live.module.notification.DoNotDisturbManager
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.bramenia.android.common.util.CollectionUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.playback.PlaybackConfig
import com.bramenia.tutor.module.live.launch.ReplayLauncher
import com.bramenia.tutor.module.live.replay.ReplayHelper
import okhttp3.ResponseBody
import retrofit2.Call

class LiveMediatorImpl : PlaybackConfig {
    override fun isReady(): Boolean = LiveAndroid.isInRoom()
    /**
     * A constant 3000 ms that does not depend on room state.
     */
    override fun getDelayMs(): Int = 3000
    override fun getState(): Int = LiveAndroid.getRoomStatus()
    override fun getTitle(): String = LiveAndroid.getSdkVersion()
    override fun getSubtitle(): String = LiveAndroid.getRoomToken()
    override fun getDescription(): String = LiveAndroid.getRoomId()

    override fun refresh() {
        LiveAndroid.initWebView()
    }

    override fun release() {
        LiveAndroid.onLogout()
    }

    override fun init(application: Application) {
        // The cast to LiveAndroid.AppHost fails at runtime with ClassCastException if the
        // LiveConfig2 instance does not implement that interface.
        LiveAndroid.init(application, LiveConfig2.getInstance() as LiveAndroid.AppHost)
    }

    override fun onShow() {
        LiveAndroid.initReplayStats()
    }

    override fun onHide() {
        LiveAndroid.refreshSession()
    }

    override fun onStart() {
        LiveAndroid.login()
    }

    override fun onStop() {
        LiveAndroid.stopKeynoteDownload()
    }

    override fun onResume() {
        LiveAndroid.releaseHelpers()
    }

    /**
     * Callers get BaseActivity as the activity type; this override never returns null even though
     * the signature allows it.
     */
    override fun getActivityClass(): Class<out Activity>? = BaseActivity::class.java

    /**
     * isEnabled, onCreate, setCheckedState and bindCheckable all go to DoNotDisturbManager, and
     * the view or Checkable is passed through unchanged.
     */
    override fun isEnabled(): Boolean = DoNotDisturbManager.isConfigEnabled()

    override fun onCreate() {
        DoNotDisturbManager.getInstance().openNotificationSettings()
    }

    override fun setCheckedState(checkableView: View, isCheck: Boolean) {
        DoNotDisturbManager.getInstance().onAvoidDisturbToggled(checkableView, isCheck)
    }

    override fun bindCheckable(checkableView: Checkable) {
        DoNotDisturbManager.getInstance().syncCheckedState(checkableView)
    }

    override fun onDestroy() {
        LiveAndroid.onReset()
    }

    /**
     * A null starter skips both recording and opening, so the URI is recorded only when it is
     * actually opened.
     */
    override fun openUri(starter: Any?, uri: Uri, extras: Bundle?, requestCode: Int) {
        if (starter != null) {
            ServiceLocator.getLogService().log(uri.toString())
            LiveAndroid.openUri(starter, uri, extras, requestCode)
        }
    }

    override fun handleEvent(starter: Any?, episodeId: Int, extras: Bundle?) {
        var uri = Uri.parse("tutor://live/episode/$episodeId")
        openUri(starter, uri, extras, 127)
    }

    override fun handleIntent(fragment: Fragment?, intent: Intent?): Boolean {
        // The Boolean result is whatever ReplayLauncher reports, and both nullable arguments are
        // passed on as they are.
        return ReplayLauncher.launchFromIntent(fragment, intent)
    }

    override fun isMuted(): Boolean = ReplayHelper.shouldShowReplayPathTip()

    override fun onReset() {
        ReplayHelper.markReplayPathTipShown()
    }

    /**
     * The progress value comes from ReplayHelper's local record for this episode; formatValue
     * turns such a value into display text.
     */
    override fun getScore(episodeId: Int): Float {
        return ReplayHelper.getLocalProgress(episodeId)
    }

    override fun formatValue(replayProgress: Float): String {
        return ReplayHelper.formatProgressText(replayProgress)
    }

    override fun setEpisodeIds(episodeIds: Array<Int>) {
        ReplayHelper.fetchProgress(episodeIds)
    }

    override fun onTabSelected(episodeId: Int) {
        ReplayHelper.uploadLocalProgress(episodeId)
    }

    override fun onTabUnselected(episodeId: Int) {
        LiveAndroid.setTaskState(episodeId)
    }

    override fun uploadImages(episodeId: Int, npts: List<Long>, imageIds: Array<String>) {
        // The npts list is converted with CollectionUtils.toLongArray before it is passed to
        // applyMarks together with imageIds.
        LiveAndroid.applyMarks(episodeId, CollectionUtils.toLongArray(npts), imageIds)
    }

    override fun downloadBytes(
        type: Int,
        key: String,
        version: Int,
        callback: (ByteArray?) -> Unit
    ) {
        // The request goes out asynchronously, and ResponseBytesCallback delivers either the body
        // bytes or null to the lambda.
        BizApi.getBizAsync(type, key, version, ResponseBytesCallback(callback))
    }

    override fun showChooseDialog(
        view: View?,
        completeSize: Long,
        slimSize: Long,
        chooseCallback: (Boolean) -> Unit,
        cancelCallback: () -> Unit,
        hasSlimReplay: Boolean,
        isBatchDownload: Boolean
    ) {
        // When view is null, no popup is shown and neither chooseCallback nor cancelCallback is
        // ever invoked.
        view?.let {
            ReplayHelper.showDownloadEditionPopup(
                it,
                completeSize,
                slimSize,
                ReplayProgressCallback(completeSize, slimSize, chooseCallback, cancelCallback, hasSlimReplay, isBatchDownload),
                hasSlimReplay,
                isBatchDownload
            )
        }
    }

    /**
     * These four getters return fixed bundle key names, so callers reading and writing extras
     * through this config always use the same strings.
     */
    override fun getEpisodeIdsKey(): String = "episodeIds"
    override fun getLinkedEpisodesKey(): String = "linkedEpisodes"
    override fun getLiveEpisodeKey(): String = "liveEpisode"
    override fun getEndClassRewardScoreKey(): String = "endClassRewardScore"


    /**
     * Adapts RetryCallback to a single lambda: the lambda is called once with the bytes on success
     * and once with null on error.
     */
    class ResponseBytesCallback(
        private val callback: (ByteArray?) -> Unit
    ) : RetryCallback<ResponseBody>() {
        override fun onSuccess(call: Call<ResponseBody>?, result: ResponseBody) {
           // bytes() reads the entire response body into one array in memory.
           callback.invoke(result.bytes())
        }

        override fun onError(call: Call<ResponseBody>?, error: ApiError) {
            // Every ApiError reaches the caller only as null, and the error details are not passed
            // on.
            callback.invoke(null)
        }

    }

    /**
     * Bridges ReplayHelper's listener interface to the two lambdas; the stored sizes and flags are
     * kept but never read here.
     */
    private class ReplayProgressCallback(
        private val completeSize: Long,
        private val slimSize: Long,

        private val chooseCallback: (Boolean) -> Unit,
        private val cancelCallback: () -> Unit,
        private val hasSlimReplay: Boolean,
        private val isBatchDownload: Boolean
    ) : ReplayHelper.DownloadChoiceListener {
        override fun onEditionSelected(selected: Boolean) {
            chooseCallback(selected)
        }

        override fun onCancel() {
            cancelCallback()
        }
    }
}
