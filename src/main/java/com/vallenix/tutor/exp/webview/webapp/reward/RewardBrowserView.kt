/*
 * Reward presenter bound to one scene, container and mask view. It creates plain web browsers in
 * the container's context, tied to the given lifecycle owner. For the foreign-exercise scene the
 * mask background is made transparent.
 */
package com.vallenix.tutor.exp.webview.webapp.reward

import android.graphics.Color
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.vallenix.tutor.live.RewardMaskView
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.reward.BaseRewardWebAppPresenter2
import com.vallenix.tutor.live.webview.ILiveBrowser

class RewardBrowserView(
        private val scene: ILiveBrowser.BizScene,
        private val lifecycleOwner: LifecycleOwner,
        private val browserContainer: FrameLayout,
        rewardMaskView: RewardMaskView
) : BaseRewardWebAppPresenter2<WebBrowser>(
        lifecycleOwner, browserContainer, rewardMaskView
) {
    override fun getBizScene(): ILiveBrowser.BizScene {
        return scene
    }

    override fun newBrowser(): WebBrowser {
        // Each call builds a new browser rather than reusing one.
        return WebBrowser(browserContainer.context, lifecycleOwner)
    }

    init {
        // Runs after the base constructor, which has already received the same mask view.
        if (scene == ILiveBrowser.BizScene.EXERCISE_FOREIGN) {
            // 外教场景的背景色需要变成透明色
            rewardMaskView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
