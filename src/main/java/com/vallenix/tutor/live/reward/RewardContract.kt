/*
 * Declares the view contract a reward presenter drives. It covers creating, loading, showing,
 * hiding and recycling the reward web page, along with its mask states.
 */
package com.vallenix.tutor.live.reward

import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.mvp.BaseView

interface RewardContract {
    interface RewardView2 : BaseView {
        /**
         * In the base presenter this value is passed on as the pool's recycle limit.
         */
        fun recycleBrowser(index: Int)

        /**
         * The base presenter makes the page invisible and shows the backup mask for index.
         * immediate is passed on to the mask.
         */
        fun dismissReward(index: Int, immediate: Boolean)

        /**
         * WebAppBox请求成功时回调。
         */
        fun onWebAppBoxLoaded(webAppBox: WebAppBox)

        /**
         * configPluginBlock receives the newly created browser. It does not run when a browser
         * already exists.
         */
        fun createBrowser(preloadInfo: WebAppInfo2?, configPluginBlock: ((WebBrowser) -> Unit))

        /**
         * 调用H5展示reward
         *
         * @param appUrl 最终Url
         */
        fun openWebApp(appUrl: String, index: Int, webAppBox: WebAppBox?)

        /**
         * 显示相关打赏动效页面
         *
         */
        fun showWebAppWithConfig(appConfigId: String, index: Int, webAppBox: WebAppBox?)


        /**
         * 隐藏网页
         */
        fun hideBrowser()


        /**
         * 网页对用户可见
         */
        fun showBrowser()


        /**
         * 重置打赏按钮H5页面
         */
        fun resetReward()

        /**
         * 网页是否加载完毕
         *
         */
        fun isBrowserReady(): Boolean

        /**
         * Recycles the current browser and releases every pooled browser.
         */
        fun destroy()
    }
}
