/*
 * Loads the web app boxes for one exercise, episode and question, and hands a chosen box to a
 * presenter that downloads it. Fetched boxes are published through webAppBoxes. Progress, failures
 * and web page callbacks are published as events through events. The presenter is given the same
 * eventData, so what it posts reaches the same observers as the events this class posts itself.
 */
package com.bramenia.tutor.module.littleteacher.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.littleteacher.remote.WebAppBoxRepository
import com.bramenia.tutor.module.littleteacher.webapp.LittleTeacherWebAppPresenter
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.toLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LittleTeacherWebAppViewModel(
        private val exerciseId: Long,
        private val episodeId: Int,
        private val questionId: Long
) : BaseViewModel() {
    /**
     * This class posts only the fetch-failure event and the JS_READY, READY, internal-error and
     * submit events; the other values are left to other holders of eventData.
     */
    enum class LittleTeacherWebEvent{
        FETCH_WEBAPPBOX_FAILED,
        DOWNLOAD_FAILED,
        UNZIP_SUCCESS,
        UNZIP_FAILED,
        JS_READY,
        READY,
        WEB_INTERNAL_ERROR,
        WEB_SUBMIT_RIGHT,
        WEB_SUBMIT_WRONG,
        WEB_SUBMIT_RESET
    }
    /**
     * Filled only by a successful fetch and never cleared here, so later loads reuse it without
     * calling the repository.
     */
    private var cachedWebAppBoxes: List<WebAppBox>? = null
    private val eventData = MutableLiveData<LittleTeacherWebAppEvent>()
    /** 触发LittleTeacherWebAppView相关页面刷新的事件 */
    val events = eventData.toLiveData()

    private val mutableWebAppBoxes = MutableLiveData<List<WebAppBox>>()
    val webAppBoxes = mutableWebAppBoxes.toLiveData()

    private val presenter = LittleTeacherWebAppPresenter(eventData)
    private val repository = WebAppBoxRepository()

    /**
     * 从后台查询WebAppBoxes
     */
    fun loadWebAppBoxes(): Job {
        return launch {
            cachedWebAppBoxes?.let {
                mutableWebAppBoxes.value = it
                return@launch
            }
            // Awaited at once, so this runs in order; a TutorApiException becomes null, and other
            // exceptions are not caught.
            val boxes = async {
                try {
                    repository.fetchWebAppBoxes(
                            episodeId = episodeId,
                            exerciseId = exerciseId,
                            questionId = questionId
                    )
                } catch (e: TutorApiException) {
                    null
                }
            }.await()
            // An empty list is not null, so it is still cached and published rather than reported
            // as a failure.
            if (boxes != null) {
                cachedWebAppBoxes = boxes
                mutableWebAppBoxes.value = boxes
            } else {
                eventData.value = LittleTeacherWebAppEvent(LittleTeacherWebEvent.FETCH_WEBAPPBOX_FAILED)
            }
        }
    }

    /**
     * webAppBox网页文件下载
     */
    fun bindWebAppBox(webAppBox: WebAppBox){
        presenter.loadWebApp(webAppBox)
    }

    /**
     * Only the presenter's cache is cleared; cachedWebAppBoxes keeps its value.
     */
    fun resetPresenter(){
        presenter.clearLocalCache()
    }

    fun onJsReady(){
        eventData.value = LittleTeacherWebAppEvent(LittleTeacherWebEvent.JS_READY)
    }

    fun onReady(){
        eventData.value = LittleTeacherWebAppEvent(LittleTeacherWebEvent.READY)
    }

    fun onInternalError(){
        eventData.value = LittleTeacherWebAppEvent(LittleTeacherWebEvent.WEB_INTERNAL_ERROR)
    }

    fun onSubmitResult(right:Boolean){
        eventData.value = if(right){
            LittleTeacherWebAppEvent(LittleTeacherWebEvent.WEB_SUBMIT_RIGHT)
        }else {
            LittleTeacherWebAppEvent(LittleTeacherWebEvent.WEB_SUBMIT_WRONG)
        }
    }

    fun onSubmitReset(){
        eventData.value = LittleTeacherWebAppEvent(LittleTeacherWebEvent.WEB_SUBMIT_RESET)
    }

    /**
     * The presenter holds eventData, so it is detached when this view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        presenter.detach()
    }
}
