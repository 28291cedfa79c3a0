/*
 * Routes each web app event to the aspect or its view model. Failure events lead to onJsReady,
 * unzip success and readiness each have their own handler, and submit events are forwarded or
 * answered.
 */
package com.bramenia.tutor.module.littleteacher

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.littleteacher.viewmodel.LittleTeacherWebAppEvent
import com.bramenia.tutor.module.littleteacher.viewmodel.LittleTeacherWebAppViewModel.LittleTeacherWebEvent

/**
 * Observer for web app inner event.
 * 内页事件监听器
 */
internal class WebEventObserver(private val aspect: LittleTeacherAspect) : Observer<LittleTeacherWebAppEvent> {
    override fun onChanged(webEvent: LittleTeacherWebAppEvent?) {
        handleWebEvent(webEvent)
    }

    fun handleWebEvent(webEvent: LittleTeacherWebAppEvent?) {
        // A null event or a null getEvent result does nothing.
        webEvent?.getEvent()?.let {
            when (it) {
                // Fetch, download, unzip and internal-error failures all take one path, the view
                // model's onJsReady.
                LittleTeacherWebEvent.FETCH_WEBAPPBOX_FAILED,
                LittleTeacherWebEvent.DOWNLOAD_FAILED,
                LittleTeacherWebEvent.UNZIP_FAILED,
                LittleTeacherWebEvent.WEB_INTERNAL_ERROR -> aspect.webAppViewModel.onJsReady()

                LittleTeacherWebEvent.UNZIP_SUCCESS -> aspect.onUnzipSuccess()

                LittleTeacherWebEvent.READY -> aspect.webAppViewModel.resetPresenter()

                // Right and wrong submits pass the event itself on, so the aspect receives which
                // one occurred.
                LittleTeacherWebEvent.WEB_SUBMIT_RIGHT,
                LittleTeacherWebEvent.WEB_SUBMIT_WRONG -> aspect.onWebSubmitEvent(it)

                // A reset submits "noAnswer", the same call RecorderStateObserver makes on
                // RERECORD.
                LittleTeacherWebEvent.WEB_SUBMIT_RESET -> aspect.submitWebAnswer("noAnswer")

                else -> {
                    //ignore
                }
            }
        }
    }
}
