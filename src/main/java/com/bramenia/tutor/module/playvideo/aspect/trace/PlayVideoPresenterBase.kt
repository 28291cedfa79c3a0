/*
 * Presenter base that, once attached, fetches the video info through the subclass and prepares
 * playback, storing null when the API throws TutorApiException. The player comes lazily from
 * onPrepared2. The end-of-playback callback passes through onPause2, so subclasses can act there
 * before the base completion handling.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace

import com.vallenix.tutor.live.video.VideoInfo
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.playvideo.api.PlayVideoApi
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.BaseVideoPresenter
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController
import kotlinx.coroutines.launch

/**
 * 视频播放页的 Presenter 基类：attach 后取视频信息并开始播放，播完交给 onPause2
 */
abstract class PlayVideoPresenterBase<V : PlayVideoContract.PlayVideoView>(
        videoPlayConfig: BaseVideoContract.PlayConfig
) : BaseVideoPresenter<V>(videoPlayConfig) {

    /**
     * 一次退出的尝试（弹出退出确认后留下）；确认退出时清掉
     */
    var skipped = false

    /**
     * 本页播放所用的播放控制（通常是带埋点的子类）
     */
    abstract fun onPrepared2(): VideoPlayController

    /**
     * Built on first access only, so onPrepared2 runs once per presenter.
     */
    override val videoPlayer by lazy { onPrepared2() }

    abstract suspend fun fetchVideoInfo(): VideoInfo?

    fun getApi() = PlayVideoApi(toString())

    override fun attach(view: V) {
        super.attach(view)
        // Starts the first load right after the base attach; onPause here means fetch and prepare,
        // not pause.
        onPause()
    }

    /**
     * 取视频信息并开始播放（attach 时；取视频失败后的重试也调它）
     */
    override fun onPause() {
        launch {
            // A failed fetch still calls prepareVideo, with videoInfo null.
            videoInfo = try {
                fetchVideoInfo()
            } catch (e: TutorApiException) {
                null
            }
            prepareVideo()
        }
    }

    /**
     * 播放控制在播完时回调 onComplete，交给 onPause2
     */
    override fun onComplete() = onPause2()

    /**
     * An override that skips super also skips the base completion handling.
     */
    open fun onPause2() = super.onComplete()

    fun recordExit() {
        skipped = true
    }
}
