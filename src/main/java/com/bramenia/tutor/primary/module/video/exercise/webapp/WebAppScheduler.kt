/*
 * Checks every web-app config against one playback time when run. A config whose appear and
 * disappear times, both inclusive, cover that time starts preloading unless it is already loading
 * or preloading. A config outside the window finishes loading if it is loading; if it is only
 * preloading, it is marked not preloading and reported as failed.
 */
package com.bramenia.tutor.primary.module.video.exercise.webapp

import android.util.Log
import com.bramenia.tutor.primary.module.video.exercise.model.VideoConfigs

/**
 * web应用配置执行器
 */
internal class WebAppScheduler(private val configs: VideoConfigs,
                               private val presenter: HomeworkWebPresenter,
                               private val time: Long) : Runnable {
    override fun run() {
        for (config in configs.webAppConfigs) {
            val startTime = config.appearTime
            val endTime = config.disappearTime
            // With appearTime 10 and disappearTime 20, times 10 through 20 load and time 21
            // removes.
            if (startTime <= time && endTime >= time) {
                // 说明需要加载并展示
                if (!config.inLoading && !config.inPrepareLoading) {
                    presenter.prepareLoad(config)
                    presenter.loadTracker?.startLoad(config.appId, config.webAppInstanceId)
                    Log.d("HomeworkWebPresenter", "web load start,currentWebInfo=" + presenter.currentWebInfo)
                }
            } else {
                // 说明需要移除页面
                if (config.inLoading) {
                    presenter.finishLoad(config)
                } else if (config.inPrepareLoading) {
                    config.inPrepareLoading = false
                    presenter.handleLoadFailure(config)
                }
            }
        }
    }
}
