/*
 * Shows a reward web app in the given container, building LiveRewardBrowser instances that carry
 * the mentor video command filter and the lifecycle owner. When a browser is created, it is bound
 * with a callback that reports rewardId as its type and with the stored load logger. The same
 * logger supplies the trace id returned as the log tag.
 */
package com.vallenix.tutor.live.module.reward.mvp

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.live.RewardMaskView
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter
import com.vallenix.tutor.live.module.reward.LiveRewardBrowser
import com.vallenix.tutor.live.module.webapp.callback.WebAppCallback
import com.vallenix.tutor.live.module.webapp.log.WebAppLoadLogger
import com.vallenix.tutor.live.reward.BaseRewardWebAppPresenter2
import com.vallenix.tutor.live.webview.ILiveBrowser

/**
 *   包名： com.vallenix.tutor.live.module.reward.mvp
 */
class RewardWebPresenter(
        private val scene: ILiveBrowser.BizScene,
        private val lifecycleOwner: LifecycleOwner,
        private val browserContainer: FrameLayout,
        rewardMaskView: RewardMaskView,
        private val rewardId: Int,
        private val mentorVideoBridge: WebCommandFilter?
) : BaseRewardWebAppPresenter2<LiveRewardBrowser>(lifecycleOwner, browserContainer, rewardMaskView), RewardLoadContract.RewardLoadView {

    private var loadLogger: WebAppLoadLogger? = null

    /**
     * Set this before the browser is created: bindRewardBrowser copies the current logger into the
     * browser once, so a later call does not reach an existing browser.
     */
    override fun setLoadLogger(logger: WebAppLoadLogger?) {
        this.loadLogger = logger
    }

    override fun onWebAppBoxLoaded(webAppBox: WebAppBox) {
        loadLogger?.logCancelled(0, webAppBox, WebAppLoadLogger.CancelReason.REWARD_TIMEOUT)
    }

    /**
     * Returns null when no logger has been set.
     */
    fun getLogTag(): String? {
        return loadLogger?.getTraceId()
    }

    override fun getBizScene(): ILiveBrowser.BizScene {
        return scene
    }

    fun createBrowser(): LiveRewardBrowser {
        return LiveRewardBrowser(browserContainer.context, lifecycleOwner, mentorVideoBridge)
    }

    override fun newBrowser(): LiveRewardBrowser {
        return createBrowser()
    }

    override fun onBrowserCreated(browser: LiveRewardBrowser) {
        bindRewardBrowser(browser)
    }

    /**
     * Runs the base class setup first, then sets the browser's callback and logger.
     */
    protected fun bindRewardBrowser(browser: LiveRewardBrowser) {
        super.onBrowserCreated(browser)
        browser.callbackP = object : WebAppCallback() {

            private var roomInfo: IRoomInfo? = null

            override fun getType(): Int {
                return rewardId
            }

            override fun getRoomInfo(): IRoomInfo? {
                return roomInfo
            }

            // The callback reports this fixed title for every browser.
            override fun getTitle(): String {
                return "livecast"
            }
        }
        browser.qoeLogger = loadLogger
    }
}
